/*
 * Runs the sticky-notification fetch as a suspend use case on the injected dispatcher. The request
 * string goes to the repository, and the first returned entry is mapped into the info the caller
 * shows; the call fails when nothing comes back.
 */
package app.notification4

import app.result.BottomSheetNotFoundException
import app.core.usecase.SuspendUseCase
import app.notification.mapper.toStickyNotificationInfo
import app.notification.parcel.StickyNotificationInfo
import app.notification2.NotificationRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Fetches the sticky notifications from the given url, stores them and gives the first stored one
 * as the sticky info to show (the fetch half, mode 1, of the R8-merged StickyNotificationUseCase).
 */
class FetchStickyNotificationUseCase(
    private val repository: NotificationRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, StickyNotificationInfo>(dispatcher) {

    override suspend fun execute(request: String): StickyNotificationInfo {
        // The request string reaches the repository exactly as given, with no check here, so a
        // blank value is fetched as it is.
        val list = repository.fetchStickyNotifications(request)
        // An empty list throws instead of returning a default, and only the first entry is
        // converted.
        if (list.isEmpty()) throw BottomSheetNotFoundException("Sticky list not found")
        return list[0].toStickyNotificationInfo()
    }
}
