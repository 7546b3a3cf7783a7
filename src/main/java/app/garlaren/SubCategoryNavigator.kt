/*
 * Resolves a clicked item's sub-category deep link and posts it as a one-shot Event to the view
 * model's navigation LiveData. A null unwrap posts nothing.
 */
package app.garlaren

import app.base.Event
import app.result.unwrapOrNull
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

class SubCategoryNavigator(
    private val viewModel: CategoryGridViewModel2,
    private val model: NewsFeedParsedDataModel,
) {
    suspend fun navigate() {
        val result = viewModel.openSubCategoryPageDeepLinkUseCase(model)
        val deepLinkResult = result.unwrapOrNull()
        if (deepLinkResult != null) {
            viewModel._navigationLiveData.postValue(Event(deepLinkResult))
        }
    }
}
