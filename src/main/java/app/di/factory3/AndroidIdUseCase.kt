/*
 * Reads the device's ANDROID_ID from secure settings through the context's content resolver and
 * returns it as a string.
 */
package app.di.factory3

import android.provider.Settings
import app.core.usecase.SuspendUseCase
import app.time.DeviceInfoSource
import kotlinx.coroutines.CoroutineDispatcher
import app.result.BottomSheetNotFoundException

class AndroidIdUseCase(
    private val deviceInfoSource: DeviceInfoSource,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): String {
        // getString gives null when the setting is absent, and that case throws rather than
        // returning null.
        return Settings.Secure.getString(
            deviceInfoSource.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
            ?: throw BottomSheetNotFoundException("Rare case AndroidId not found", 0)
    }
}
