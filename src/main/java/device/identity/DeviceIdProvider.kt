/*
 * Supplies device identifiers and environment checks: the advertising ID read through reflection,
 * ANDROID_ID either memoized or read fresh on ioDispatcher, and root and emulator heuristics.
 */
package device.identity

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import tracking.TrackingUtils

class DeviceIdProvider(
    val appContext: Context,
    val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Read once, on the first getCachedDeviceId call; later calls return that same value even if
     * the setting changes.
     */
    private val androidIdLazy = lazy {
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
    }

    //Device ID for Advertiser
    @Throws(
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    /**
     * Both lookups go through reflection, so a missing method surfaces as NoSuchMethodException,
     * and a null info object surfaces as NullPointerException from the !! below.
     */
    fun getAdvertisingId(): String {
        val method = AdvertisingIdClient::class.java.getMethod(
            "getAdvertisingIdInfo",
            Context::class.java,
        )
        // The receiver is null because getAdvertisingIdInfo is invoked as a static method.
        val adInfo = method.invoke(null, appContext)
        return adInfo!!.javaClass
            .getMethod("getId")
            .invoke(adInfo) as String
    }

    fun getCachedDeviceId(): String = androidIdLazy.value

    /**
     * Unlike getCachedDeviceId, this reads the setting on every call, on ioDispatcher.
     */
    suspend fun fetchAndroidId(): String =
        withContext(ioDispatcher) {
            Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        }

    /**
     * True when the system build is signed with test keys or an su binary sits in one of the usual
     * places. Touches the file system: call it off the main thread.
     */
    fun isRooted(): Boolean =
        android.os.Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk")
                .any { java.io.File(it).exists() }

    suspend fun isEmulator(): Boolean =
        withContext(ioDispatcher) {
            val emulatorChecks = EmulatorChecks(appContext, 0)
            // The checks stop at the first true. An exception is logged and swallowed, so the
            // result is whatever was last assigned, or false if no check returned.
            var result = false
            try {
                EmulatorChecks.log(EmulatorChecks.deviceInfo())
                result = EmulatorChecks.checkBasic()
                EmulatorChecks.log("Check basic $result")
                if (!result) {
                    result = emulatorChecks.checkAdvanced()
                    EmulatorChecks.log("Check Advanced $result")
                }
                if (!result) {
                    result = emulatorChecks.checkPackageName()
                    EmulatorChecks.log("Check Package Name $result")
                }
            } catch (e: Exception) {
                TrackingUtils.logException("generic_exception", "Detect Emulator", e)
            }
            result
        }
}
