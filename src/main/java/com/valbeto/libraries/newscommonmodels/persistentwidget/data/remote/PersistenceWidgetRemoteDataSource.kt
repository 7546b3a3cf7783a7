/*
 * Fetches the widget payload by delegating straight to the API service.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote

class PersistenceWidgetRemoteDataSource(
    private val persistenceWidgetApiService: PersistenceWidgetApiService,
) {

    suspend fun getPersistenceWidgetList(): PersistenceWidgetDTO {
        // Returns the DTO unmapped, and any exception from the service reaches the caller.
        return persistenceWidgetApiService.getPersistenceWidgetList()
    }
}
