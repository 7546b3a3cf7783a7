/*
 * Groups two database holders and the autostart preference store so they can be passed together.
 */
package notification.settings

import app.notifications.database.DatabaseHolder
import database.ValdeVanHolder

class NotificationDependencies(
    val notificationCategoryDao: DatabaseHolder,
    val notificationAutoStartDao: ValdeVanHolder,
    val notificationSettingsPref: AutoStartSettingsPref,
)
