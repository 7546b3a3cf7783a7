package app.di.factory3

import app.core.usecase.SuspendUseCase
import app.time.DeviceInfoResponseDto
import app.time.DeviceInfoSource
import kotlinx.coroutines.CoroutineDispatcher
import app.result.Result as Resource

/**
 * Passes the device info source's result through unchanged, Resource wrapper included, so callers
 * handle its success and error states.
 */
class DeviceInfoUseCase(
    private val deviceInfoSource: DeviceInfoSource,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Resource<DeviceInfoResponseDto>>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): Resource<DeviceInfoResponseDto> {
        return deviceInfoSource.getDeviceInfo()
    }
}
