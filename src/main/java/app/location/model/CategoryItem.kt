/*
 * Wraps a NotificationCategory so it can be one ListItem entry.
 */
package app.location.model

import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory

data class CategoryItem(val categoryInfo: NotificationCategory) : ListItem()
