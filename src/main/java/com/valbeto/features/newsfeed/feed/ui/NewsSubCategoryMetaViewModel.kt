/*
 * Loads metadata for a category feed and exposes the latest value as LiveData. Construction fails
 * with IllegalStateException unless the source is a FeedSource.Category. It then collects the use
 * case's flow for that category id in viewModelScope. Failed results are dropped, so observers
 * keep the last successful value.
 */
package com.valbeto.features.newsfeed.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbeto.features.newsfeed.feed.domain.GetSubCategoryMetaUseCase
import com.valbeto.features.newsfeed.feed.ui.models.SubCategoryMeta
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import kotlinx.coroutines.launch
import app.result.unwrapOrNull

class NewsSubCategoryMetaViewModel(
  private val feedSource: FeedSource,
  private val getSubCategoryMetaUseCase: GetSubCategoryMetaUseCase
) : ViewModel() {
  private val _subCategoryMetaLiveData = MutableLiveData<SubCategoryMeta>()
  val subCategoryMetaLiveData: LiveData<SubCategoryMeta> = _subCategoryMetaLiveData

  init {
    check(feedSource is FeedSource.Category) { "FeedSource must be of type FeedSource.Category" }

    viewModelScope.launch {
      getSubCategoryMetaUseCase(feedSource.categoryInfo.catId).collect { result ->
        result.unwrapOrNull()
          ?.let {
            _subCategoryMetaLiveData.postValue(it)
          }
      }
    }
  }
}
