/*
 * Joins the server's grouping with the stored categories by id, so each group holds local rows in
 * the server's order.
 */
package app.location.model

import com.valbeto.features.notificationsettings.data.remotedatasource.ApiNotificationCategoryDTO
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory

/** The stored categories in the groups the server lists them in, each group with its heading. */
class NotificationCategoryGroups(val groups: List<NotificationCategoryGroup>) {
    companion object {
        /** The server's groups, each holding the stored rows of its category ids, in the server's order. */
        fun of(response: ApiNotificationCategoryDTO, categories: List<NotificationCategory>): NotificationCategoryGroups {
            // associateBy keeps the last row when ids repeat.
            val byId = categories.associateBy { it.id }
            return NotificationCategoryGroups(
                response.categoryLists.map { list ->
                    NotificationCategoryGroup(list.pageHead, list.categoryList.mapNotNull { byId[it.id] })
                },
            )
        }
    }
}

class NotificationCategoryGroup(val pageHead: String?, val categoryList: List<NotificationCategory>)
