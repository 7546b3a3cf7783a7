/*
 * fetchFromNetwork requests the category lists with argument 3. processResponse walks the nested
 * lists twice: once to collect the ids to delete, once to build one NotificationCategory per item.
 * The response is returned unchanged.
 */
package app.data

import app.epaper.flow.NetworkBoundResource2
import app.subscription.mapper.NotificationAutoStartDataSources
import com.valbeto.features.notificationsettings.data.remotedatasource.ApiNotificationCategoryDTO
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory

/**
 * The notification categories sync (the role of the R8-merged app.bottomsheet.DataSyncTask kind 3):
 * fetches the categories, drops the stored rows of those the server sends a status for, and stores
 * the categories that have no row (a new category is on unless the server says otherwise).
 */
class NotificationCategoriesSyncResource(
    private val repository: NotificationAutoStartDataSources,
) : NetworkBoundResource2<ApiNotificationCategoryDTO, ApiNotificationCategoryDTO>() {

    override suspend fun fetchFromNetwork(): ApiNotificationCategoryDTO =
        repository.remoteDataSource.api.getNotificationCategories(3)

    override suspend fun processResponse(response: ApiNotificationCategoryDTO): ApiNotificationCategoryDTO {
        val dao = repository.localDataSource.notificationCategoryDao
        // Only categories whose status is non-null are deleted; categories with a null status keep
        // their stored row (and toggle).
        val ids = response.categoryLists.flatMap { categoryList ->
            categoryList.categoryList.mapNotNull { if (it.status != null) it.id else null }
        }
        // Deleting comes before inserting. With A sent with status false and B with status null,
        // ids is [A]. A's old row goes away and A is stored again with toggle false, while B is
        // built with toggle true.
        dao.deleteByIds(ids)
        val categories = response.categoryLists.flatMap { categoryList ->
            categoryList.categoryList.map {
                // A missing status defaults to true. modifiable and type are copied from the
                // server as sent.
                NotificationCategory(it.id, it.name, it.engName, it.type, it.status ?: true, it.modifiable)
            }
        }
        // All categories of all lists go in one call, including ones whose rows were not deleted.
        dao.insertNewCategories(categories)
        return response
    }
}
