/*
 * Keeps a fixed list of device makers' security-app activities that manage background start and
 * checks them in list order against the package manager. isAvailable and openAutoStartSettings
 * both rebuild the intents and query the package manager on every call. Their answers therefore
 * follow apps installed or removed since an earlier call.
 */
package app.di6

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The auto-start (background start) settings that some device makers add: which of their
 * settings screens exist on this device, and opening the first one that does.
 */
class AutoStartPermissionHelper(
    context: Context,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * Holding the application context keeps the helper from keeping alive an activity that created
     * it.
     */
    val application: Context = context.applicationContext

    /** Packages of the makers' security apps that hold an auto-start settings screen. */
    val autostartPackages: Set<String> = AUTOSTART_SCREENS.map { it.packageName }.toSet()

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the intents are started from the application
     * context, which has no task of its own.
     */
    private fun screenIntents(): List<Intent> = AUTOSTART_SCREENS.map { component ->
        Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * The first component in list order that resolves wins. Where a package appears twice, the
     * earlier entry is used when both exist on the device.
     */
    private fun resolvableIntent(): Intent? = screenIntents().firstOrNull { intent ->
        application.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    /** True when one of the auto-start settings screens exists on this device. */
    fun isAvailable(): Boolean = resolvableIntent() != null

    /** Opens the first auto-start settings screen found; returns false when there is none. */
    fun openAutoStartSettings(): Boolean {
        val intent = resolvableIntent() ?: return false
        // An activity that resolves can still fail to start, for example with SecurityException
        // when it is not exported. Such a RuntimeException is reported as false instead of being
        // thrown.
        return try {
            application.startActivity(intent)
            true
        } catch (e: RuntimeException) {
            false
        }
    }

    companion object {
        /**
         * The order of this list decides which screen opens when several exist.
         */
        private val AUTOSTART_SCREENS = listOf(
            ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
            ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
            ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
            ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"),
            ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"),
        )
    }
}
