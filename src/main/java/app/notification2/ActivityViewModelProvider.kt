/*
 * Returns the activity's view model store when type is 0, and its default view model creation
 * extras for any other type.
 */
package app.notification2

import com.valbeto.notification.NotificationActivity

class ActivityViewModelProvider(val activity: NotificationActivity, private val type: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
