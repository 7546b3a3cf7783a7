/*
 * Works in two steps. fetchFromNetwork reads the push token and sends the category's id, toggle,
 * type and token. processResponse then writes the same category object to the local table and sets
 * the registered-on-server flag, so the stored toggle matches what was sent.
 */
package app.data

import app.epaper.flow.NetworkBoundResource2
import app.notification3.NotificationTokenStore
import app.subscription.mapper.NotificationAutoStartDataSources
import com.valbeto.features.notificationsettings.data.remotedatasource.ApiSaveNotificationCategoryRequestDTO
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory

/**
 * Sends one category's toggle to the server (the role of the R8-merged
 * imagestory.SuspendingRemoteCall kind 4) with the device's push token, then stores the category
 * and marks the token as known to the server.
 */
class SaveNotificationCategoryResource(
    private val repository: NotificationAutoStartDataSources,
    private val category: NotificationCategory,
) : NetworkBoundResource2<Unit, Unit>() {

    override suspend fun fetchFromNetwork() {
        // The token is read at send time, so a token refreshed since the category was loaded is
        // the one sent.
        val token = NotificationTokenStore.getNotificationToken(repository.context)
        val request = ApiSaveNotificationCategoryRequestDTO(category.id, category.toggleStatus, category.type, token)
        // The response is Unit, so nothing from the server is kept. A thrown error leaves this
        // call without reaching the local update code.
        repository.remoteDataSource.api.saveNotificationCategory(request)
    }

    override suspend fun processResponse(response: Unit) {
        val dao = repository.localDataSource.notificationCategoryDao
        dao.updateCategory(category)
        // The category is marked synced only after the local row has been updated.
        repository.notificationPrefDatasource.setTokenRegisteredOnServer(repository.context, true)
    }
}
