/*
 * Exposes the trending topic widget data for one topic id as LiveData.
 */
package com.valbeto.features.newsfeed.feed.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valbeto.libraries.newscommonmodels.feed.ui.model.TrendingTopicInfoParcel
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase

class NewsFeedTrendingTopicHostViewModel(
    trendingTopicInfoParcel: TrendingTopicInfoParcel,
    trendingTopicsUseCase: TrendingTopicsUseCase,

    ) : ViewModel() {
    /**
     * The use case runs once, at construction, with the id as a string; asLiveData collects its
     * flow in viewModelScope's context while the LiveData is observed and stops after a timeout
     * once it is not.
     */
    val trendingTopicWidgetData = trendingTopicsUseCase(trendingTopicInfoParcel.id.toString())
        .asLiveData(viewModelScope.coroutineContext)

}
