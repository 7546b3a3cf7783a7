/*
 * Zero-argument function supplying ViewModel inputs from the activity, chosen by type: types 0, 2
 * and 4 return viewModelStore, while 1, 3 and any other value return
 * defaultViewModelCreationExtras. The result is typed Any?, so callers must cast it.
 */
package app.home

import com.valbeto.ui.MainActivity

internal class ViewModelStoreProvider(
    private val activity: MainActivity,
    private val type: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                return activity.viewModelStore
            }

            1 -> {
                return activity.defaultViewModelCreationExtras
            }

            2 -> {
                return activity.viewModelStore
            }

            3 -> {
                return activity.defaultViewModelCreationExtras
            }

            4 -> {
                return activity.viewModelStore
            }

            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
