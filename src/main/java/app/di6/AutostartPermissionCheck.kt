/*
 * Decides whether autostart is available by checking whether any installed app's package name is
 * in the helper's autostartPackages list, then logs the answer.
 */
package app.di6

import logging.Logger2
import logging.LoggerHolder

class AutostartPermissionCheck(
    private val config: AutoStartPermissionHelper,
) {

    suspend fun isPermissionAvailable(): Boolean {
        val packageMgr = config.application.packageManager
        // Passing flags 0 asks for no optional app metadata, and the any call stops at the first
        // package that matches.
        return packageMgr
            .getInstalledApplications(0)
            .any { appInfo -> config.autostartPackages.contains(appInfo.packageName) }
            .also { hasPermission ->
                val message = "AUTOSTART: permission " + (if (hasPermission) "available" else "not available")
                val logger: Logger2 = LoggerHolder.logger
                // Only log when at least one logger is installed
                if (LoggerHolder.loggers.size > 0) {
                    logger.log(3, null, message)
                }
            }
    }
}
