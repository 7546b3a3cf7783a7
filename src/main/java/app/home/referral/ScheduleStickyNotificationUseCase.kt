/*
 * Schedules sticky notification work with default ScheduleStickyParams, but only once the session
 * count from GetSessionCountUseCase is above one.
 */
package app.home.referral

import app.result.unwrapOrNull
import app.core.usecase.SuspendUseCase
import app.notification4.ScheduleStickyParams
import app.notification4.StickyNotificationScheduler
import kotlinx.coroutines.CoroutineDispatcher

class ScheduleStickyNotificationUseCase(
    private val getSessionCountUseCase: GetSessionCountUseCase,
    private val scheduleStickyNotificationHelper: StickyNotificationScheduler,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        // Not scheduled on the first session
        val currentSessionCount = getSessionCountUseCase(Unit).unwrapOrNull() ?: 0L
        // A failed or null count becomes 0 and skips scheduling; count 1 skips, count 2 schedules.
        if (currentSessionCount > 1) {
            val scheduleParam = ScheduleStickyParams()
            scheduleStickyNotificationHelper.scheduleStickyWork(scheduleParam)
        }
    }
}
