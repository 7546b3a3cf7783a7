/*
 * Extends the shared grid view model with a category display name. The name is resolved on demand
 * and published through LiveData for the toolbar.
 */
package com.valbeto.features.newsfeed.grid.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valbeto.features.newsfeed.grid.data.domain.FetchSubCategoriesStoriesUseCase
import com.valbeto.features.newsfeed.grid.data.domain.GetDisplayCategoryNameUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry
import app.model3.SourcedEntity
import kotlinx.coroutines.launch
import app.garlaren.CategoryGridViewModel2 as BaseGarlaRenViewModel
import app.result.Success

class CategoryGridViewModel(
    fetchUseCase: FetchSubCategoriesStoriesUseCase,
    openSubCategoryPageDeepLinkUseCase: OpenSubCategoryPageDeepLinkUseCase,
    deepLinkData: SourcedEntity,
    categoryGridTelemetry: CategoryGridTelemetry,
    private val getDisplayCategoryNameUseCase: GetDisplayCategoryNameUseCase,
) : BaseGarlaRenViewModel(fetchUseCase, openSubCategoryPageDeepLinkUseCase, deepLinkData, categoryGridTelemetry) {
    /**
     * Holds no value until the first successful lookup, and only this class writes it.
     */
    private val _catDisplayName = MutableLiveData<String>()
    val catDisplayName: LiveData<String> = _catDisplayName

    fun updateToolbarTitle(gridDeeplinkData: SourcedEntity) {
        // Each call launches its own coroutine in viewModelScope, so the lookup is cancelled when
        // the view model is cleared. Overlapping calls publish their results in the order they
        // complete.
        viewModelScope.launch {
            // Any result other than Success is ignored, which leaves the previously published
            // name, if any, on the toolbar.
            when (val catNameResponse = getDisplayCategoryNameUseCase(gridDeeplinkData)) {
                is Success -> {
                    _catDisplayName.value = catNameResponse.value
                }
                else -> {}
            }
        }
    }
}
