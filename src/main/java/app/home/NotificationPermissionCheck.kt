/*
 * Pushes Event(true) to deeplinkEvents only when the stored shown flag is false and
 * POST_NOTIFICATIONS is not granted.
 */
package app.home

import androidx.core.content.ContextCompat
import app.base.Event
import androidx.lifecycle.MutableLiveData
import results.ResultUtils

class NotificationPermissionCheck(private val viewModel: HomeViewModel) {

    suspend fun check() {
        val provide = viewModel.getNotificationPermissionShownUseCase.invoke(Unit)
        val shown = ResultUtils.unwrapOrNull(provide) as Boolean?
        if (shown != null) {
            val granted = shown
            if (!granted) {
                val permissionState = ContextCompat.checkSelfPermission(viewModel.appContext, "android.permission.POST_NOTIFICATIONS")
                // 0 is PackageManager.PERMISSION_GRANTED, so any other value means the permission
                // is not granted.
                if (permissionState != 0) {
                    val event = Event(true)
                    (viewModel.deeplinkEvents as MutableLiveData<Event<Any?>>).setValue(event)
                }
            }
        }
        // Runs on every call, including after a null unwrap, so the flag is marked even when no
        // event was pushed.
        viewModel.markNotificationPermissionShownUseCase.invoke(Unit)
    }
}
