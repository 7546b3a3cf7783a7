/*
 * Single-shot flow for the notification badge: it emits Loading, calls the count API once with the
 * stored offset, then emits the total. catch turns any thrown error into a Failure emitted on the
 * same flow.
 */
package app.session

import activitiescount.NotificationCountApi
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import notificationcenter.NotificationCountStore

/**
 * The count of new notification-centre items, as the badge of the notification menu item shows
 * it. DependencyContainer builds it for notificationBadgeCountUseCase (app.session.FlowUseCase).
 */
class NotificationCountRepository internal constructor(
    private val notificationCountStore: NotificationCountStore,
    private val notificationCountApi: NotificationCountApi
) {

    /**
     * Emits Loading, then the server's total as the badge text ("" hides the badge), or a Failure
     * when the call fails, so a collector never sees an exception.
     */
    fun notificationBadgeCount(): Flow<Result<String>> = flow {
        // Loading is emitted before the network call, so a collector can show progress right away.
        emit(Loading)
        // No notification category is switched off here: the settings database is not in the app.
        val response = notificationCountApi.getNotificationCount("", notificationCountStore.countOffset)
        // total is passed through as text without any formatting.
        emit(Success(response.total))
    }.catch { emit(Failure(it)) }
}
