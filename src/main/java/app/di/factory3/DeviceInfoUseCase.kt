package app.di.factory3

import app.core.usecase.SuspendUseCase
import app.time.DeviceInfoSource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Passes the device info source's id of this installation through unchanged.
 */
class DeviceInfoUseCase(
    private val deviceInfoSource: DeviceInfoSource,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): String {
        return deviceInfoSource.getDeviceInfo()
    }
}
