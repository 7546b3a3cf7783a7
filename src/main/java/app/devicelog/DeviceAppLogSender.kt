/*
 * Decides whether enough days have passed since the last device app log submission and, if so,
 * runs a DataSyncTask and hands each of its results to the preference store. execute only forwards
 * the configured day count to checkLogInterval, which reads the last submitted time from
 * ConfigProvider and compares it with the system clock.
 */
package app.devicelog

import Li.d_2
import app.bottomsheet.DataSyncTask
import app.config.ConfigProvider
import app.core.usecase.SuspendUseCase
import app.prefs.PreferenceStore
import app.time.Clock
import timber.log.Timber

class DeviceAppLogSender(
    dispatcher: d_2,
    private val configProvider: ConfigProvider,
    private val clock: Clock,
    private val preferenceStore: PreferenceStore,
) : SuspendUseCase<Params, Unit>(dispatcher) {
    override suspend fun execute(parameters: Params) {
        checkLogInterval(parameters.deviceAppLogDays)
    }

    suspend fun checkLogInterval(deviceAppLogDays: Long) {
        val startDateValue = configProvider.getDeviceAppLogSubmittedTime()
        // Days are converted to milliseconds, for example 7 days gives 7 × 24 × 60 × 60 × 1000 =
        // 604,800,000 ms. A day count of 0 gives 0 and disables sending.
        val deviceApplogDaysInterval = deviceAppLogDays * 60 * 60 * 1000 * 24
        if (Timber.treeCount > 0) {
            Timber.v("deviceapplog: deviceAppLogDays " + deviceAppLogDays + "  : Systemtime " + System.currentTimeMillis() + " : startDateValue " + startDateValue + " : deviceApplogDaysInterval " + deviceApplogDaysInterval)
        }
        // Send only when an interval is configured and it has elapsed since the last submission
        if (deviceApplogDaysInterval != 0L && (
            startDateValue == 0L || System.currentTimeMillis() - startDateValue > deviceApplogDaysInterval
            )
        ) {
            if (Timber.treeCount > 0) {
                Timber.v("deviceapplog: interval true")
            }
            // Every emitted result is stored, and collect suspends until the task's flow
            // completes.
            DataSyncTask(configProvider).asFlow().collect { result ->
                preferenceStore.onDeviceAppLogResult(result)
            }
        } else {
            if (Timber.treeCount > 0) {
                Timber.v("deviceapplog: interval false")
            }
        }
    }
}
