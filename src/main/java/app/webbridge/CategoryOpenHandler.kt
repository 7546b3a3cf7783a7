/*
 * Passes the category data to categoryOpenUseCase and, only on Success, posts the result wrapped
 * in an Event for navigation; other results are dropped.
 */
package app.webbridge

import app.base.Event
import app.result.Success
import com.valbeto.libraries.webbridge.data.models.CategoryOpenData

suspend fun BaseWebBridgeViewModel.openCategory(categoryData: CategoryOpenData) {
    val result = categoryOpenUseCase(categoryData)
    if (result is Success) {
        _navigateLiveData.value = Event(result.data)
    }
}
