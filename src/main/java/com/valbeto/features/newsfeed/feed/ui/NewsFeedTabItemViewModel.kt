/*
 * Drives one news feed tab. It runs the city validation and city suggestion use cases as flows
 * inside viewModelScope and turns their successful results into LiveData that the UI observes. It
 * also resolves a category to a deep link when asked. The CategoryInfoParcel given at construction
 * feeds both the validation and the screen-open telemetry, while the other telemetry calls forward
 * their arguments. None of the public methods needs another to be called first.
 */
package com.valbeto.features.newsfeed.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.result.Success
import app.result.unwrapOrNull
import com.valbeto.features.newsfeed.feed.domain.CitySuggestionListUseCase
import com.valbeto.features.newsfeed.feed.domain.LocalCategoryNoCitySetUseCase
import com.valbeto.features.newsfeed.feed.telemetry.NewsFeedHostTelemetry
import com.valbeto.libraries.newscommonmodels.data.domain.OpenCategoryFeedPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import kotlinx.coroutines.launch

class NewsFeedTabItemViewModel(
    private val localCategoryNoCitySetUseCase: LocalCategoryNoCitySetUseCase,
    private val openCategoryFeedPageDeepLinkUseCase: OpenCategoryFeedPageDeepLinkUseCase,
    private val categoryInfoParcel: CategoryInfoParcel,
    private val newsFeedTelemetry: NewsFeedTelemetry,
    private val newsFeedHostTelemetry: NewsFeedHostTelemetry,
    private val citySuggestionListUseCase: CitySuggestionListUseCase,

    ) : ViewModel() {
    /**
     * Starts as null so observers can tell that no validation result has arrived yet; after that
     * it holds the last posted UI state code and city list.
     */
    private val _localCategoryUIState = MutableLiveData<LocalCategoryUIStateData?>(null)
    val localCategoryUIState: LiveData<LocalCategoryUIStateData?> = _localCategoryUIState

    private val _categoryPageViaDeepLinkLiveData = MutableLiveData<Event<Any>>()
    val categoryPageViaDeepLinkLiveData: LiveData<Event<Any>> =
        _categoryPageViaDeepLinkLiveData

    private val _citySuggestionLiveData: MutableLiveData<Event<Any>> =
        MutableLiveData<Event<Any>>()
    val citySuggestionLiveData: LiveData<Event<Any>> = _citySuggestionLiveData

    /**
     * Each call launches a new collection, so calling it again while an earlier flow is still
     * emitting leaves both flows feeding the same LiveData; retry calls it this way.
     */
    fun fetchCitySuggestions() {
        viewModelScope.launch {
            citySuggestionListUseCase(Unit)
                .collect {
                    // Emissions that unwrapOrNull turns into null are dropped with no signal, so
                    // observers keep the last value they received.
                    it.unwrapOrNull()?.run {
                        _citySuggestionLiveData.value = Event(this)
                    }
                }
        }
    }

    fun initiateLocalCitySelectedValidation() {
        viewModelScope.launch {
            localCategoryNoCitySetUseCase(categoryInfoParcel)
                .collect {
                    // Results below are set with postValue rather than value, so if several
                    // emissions arrive before the main thread runs, observers see only the last
                    // one.
                    if (it is Success) {
                        val data = it.data

                        // Maps the validation state code to the UI state code
                        when (data.state) {
                            0 -> _localCategoryUIState.postValue(
                                LocalCategoryUIStateData(
                                    2,
                                    data.cityList
                                )
                            )

                            1 -> _localCategoryUIState.postValue(
                                LocalCategoryUIStateData(
                                    1,
                                    data.cityList
                                )
                            )

                            2 -> _localCategoryUIState.postValue(
                                LocalCategoryUIStateData(
                                    3,
                                    data.cityList
                                )
                            )

                            3 -> _localCategoryUIState.postValue(
                                LocalCategoryUIStateData(
                                    3,
                                    data.cityList
                                )
                            )
                        }
                    } else {
                        // Any non-Success result falls back to UI code 1 with no city list, the
                        // same code that validation state 1 produces but without its cities.
                        _localCategoryUIState.postValue(
                            LocalCategoryUIStateData(
                                1,
                                null
                            )
                        )
                    }
                }
        }
    }

    fun openCategoryViaDeepLink(category: FeedCategory) {
        viewModelScope.launch {
            // Only a Success result reaches the observer; any other result is ignored and the
            // caller gets no feedback.
            when (val deeplink = openCategoryFeedPageDeepLinkUseCase(category)) {
                is Success -> {
                    _categoryPageViaDeepLinkLiveData.value = Event(deeplink.data)
                }

                else -> {}
            }
        }
    }

    /**
     * Only repeats the suggestion fetch; the city validation is not run again.
     */
    fun retry() {
        fetchCitySuggestions()
    }

    fun trackCategoryOpenEvent(
        position: Int,
        currentItem: FeedCategory,
        source: String,
        sharePrompt: String?,
        sharedMessage: String?,
        parcel: CategoryInfoParcel?
    ) {
        newsFeedHostTelemetry.trackCategoryOpenEvent(
            position,
            currentItem,
            source,
            sharedMessage,
            parcel,
            sharePrompt
        )
    }

    /**
     * Uses the parcel given at construction, unlike trackCategoryOpenEvent, which takes its parcel
     * as an argument.
     */
    fun trackCategoryOpenEventOpenAsScreen() {
        newsFeedTelemetry.trackCategoryOpenEventOpenAsScreen(categoryInfoParcel)
    }

    fun trackEmptyScreenShown() {
        newsFeedTelemetry.trackEmptyScreenShown()
    }
}
