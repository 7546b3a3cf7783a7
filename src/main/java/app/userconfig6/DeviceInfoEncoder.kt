/*
 * Gathers the root flag, emulator flag and cache-directory path from the device source, serializes
 * them as DeviceInfoData JSON, and returns that JSON as Base64 text.
 */
package app.userconfig6

import android.util.Base64
import com.valbeto.libraries.webbridge.data.models.DeviceInfoData

class DeviceInfoEncoder(private val localDataSource: WebLocalDataSource) {

    suspend fun encode(): String {

        val isRooted = localDataSource.deviceInfoDataSource.isRooted()
        val isEmulator = localDataSource.deviceInfoDataSource.isEmulator()
        val cacheDir = localDataSource.deviceInfoDataSource.run {
            // A missing cache directory yields an empty path instead of null.
            appContext.cacheDir?.absolutePath ?: ""
        }
        val deviceInfoData = DeviceInfoData(
            cachePath = cacheDir,
            isRooted = isRooted,
            isEmulator = isEmulator
        )
        val encryptedText = localDataSource.json.encodeToString(
            DeviceInfoData.serializer(),
            deviceInfoData
        )

        return localDataSource.cryptor.run {
            val byteArray = encryptedText.toByteArray(Charsets.UTF_8)
            // Base64.DEFAULT wraps output at 76 characters and adds a trailing newline, so the
            // result can span several lines.
            Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
    }
}
