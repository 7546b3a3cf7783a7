/*
 * Fetches the device's advertising id through Play services' AdvertisingIdClient, using the
 * context from the device info source, and returns it as a string.
 */
package app.di.factory3

import app.core.usecase.SuspendUseCase
import app.time.DeviceInfoSource
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import app.result.BottomSheetNotFoundException

class AdvertisingIdUseCase(
    private val deviceInfoSource: DeviceInfoSource,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): String {
        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(deviceInfoSource.context)
        // A missing info object or a null id throws instead of yielding null or an empty string.
        return advertisingIdInfo?.id ?: throw BottomSheetNotFoundException(
            "AdvertisingId not found", 0
        )
    }
}
