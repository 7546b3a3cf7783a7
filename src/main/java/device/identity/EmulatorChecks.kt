/*
 * Detects an emulator through three independent checks, each of which returns true on its first
 * match. One compares build property patterns, one looks for known device files, and one asks
 * whether any listed package is installed. Callers combine the results themselves, and nothing
 * caches them. The companion also offers a tagged debug log and a text dump of the build
 * properties.
 */
package device.identity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import timber.log.Timber

/**
 * Tells whether the app runs on an emulator: checkBasic reads the build properties, checkAdvanced
 * looks for the emulator's device files, checkPackageName for emulator apps on the device.
 */
class EmulatorChecks(private val context: Context, private val kind: Int) {

    /**
     * Stops at the first listed path that exists; a missing path counts as absent.
     */
    fun checkAdvanced(): Boolean = EMULATOR_FILES.any { File(it).exists() }

    fun checkPackageName(): Boolean {
        val packageManager = context.packageManager
        return EMULATOR_PACKAGES.any { name ->
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching this line means the package was found.
                packageManager.getPackageInfo(name, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    companion object {
        private const val TAG = "EmulatorChecks"

        private val EMULATOR_FILES = listOf(
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd",
        )

        private val EMULATOR_PACKAGES = listOf(
            "com.google.android.launcher.layouts.genymotion",
            "com.bluestacks",
            "com.bignox.app",
            "com.vphone.launcher",
        )

        /**
         * Logs only while at least one Timber tree is planted, and always under the EmulatorChecks
         * tag.
         */
        fun log(message: String) {
            if (Timber.treeCount > 0) Timber.tag(TAG).d(message)
        }

        fun deviceInfo(): String =
            "Build.PRODUCT: ${Build.PRODUCT}\nBuild.MANUFACTURER: ${Build.MANUFACTURER}\n" +
                "Build.BRAND: ${Build.BRAND}\nBuild.DEVICE: ${Build.DEVICE}\nBuild.MODEL: ${Build.MODEL}\n" +
                "Build.HARDWARE: ${Build.HARDWARE}\nBuild.FINGERPRINT: ${Build.FINGERPRINT}"

        /**
         * A single match is enough. The checks are case-sensitive, except the droid4x one, which
         * lowercases the model first. The last check needs both brand and device to start with
         * generic. For example, a device whose HARDWARE is ranchu returns true whatever its
         * fingerprint says.
         */
        fun checkBasic(): Boolean =
            Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.lowercase().contains("droid4x") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                Build.HARDWARE == "goldfish" ||
                Build.HARDWARE == "ranchu" ||
                Build.HARDWARE == "vbox86" ||
                Build.PRODUCT == "sdk" ||
                Build.PRODUCT == "google_sdk" ||
                Build.PRODUCT == "sdk_x86" ||
                Build.PRODUCT == "vbox86p" ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
    }
}
