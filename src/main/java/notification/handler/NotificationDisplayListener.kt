/*
 * Passes a posted notification to the messaging service's delivery tracker in the background.
 */
package notification.handler

import app.notification2.NotificationListener
import app.notification2.NotificationState
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.notification.service.DBMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What DBMessagingService does once NotificationHelper2 has posted a push it rendered itself (the
 * NotificationListener role of the R8-merged imagestory.DisplayCallback(16, info, service)): the
 * notification that was shown, the delayed one (id 10001) when the helper put that in its place,
 * goes to the service's delivery tracker on the IO dispatcher, as the SDK-rendered path does.
 */
class NotificationDisplayListener(
    private val notificationInfo: NotificationInfo,
    private val service: DBMessagingService,
) : NotificationListener {
    override fun onNotification(state: NotificationState) {
        // The state's own info wins; the info given at construction is used only when the state
        // carries none.
        val shown = state.info ?: notificationInfo
        // A new scope is made on each call and tied to no lifecycle, so the tracking coroutine
        // outlives the caller and is never cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            service.notificationDeliveryTracker(shown)
        }
    }
}
