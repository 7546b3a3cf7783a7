/*
 * Holds web screen state on top of the bridge base view model. requestRefresh logs and launches
 * refreshContent in viewModelScope, and that extension posts to contentState when the use case
 * reports a reload. Each state pair keeps a mutable LiveData for writers and a read-only view for
 * observers. darkModeLive turns the flow from darkModeWebUseCase into LiveData, collected while it
 * has active observers.
 */
package app.analytics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.article.ArticleFontSizeUseCase
import app.article.CacheExpiryUseCase
import app.article.StoryReadUseCase
import app.base.Event
import app.webbridge.BaseWebBridgeViewModel
import app.repository.BaseBridgeRepository
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.LoggerHolder
import kotlin.time.TimeMark
import tracking.events.DispatcherBinder
import tracking.events.DispatcherRouter

class WebViewModel(
    val contentRefreshUseCase: CacheExpiryUseCase,
    val markWebStoryReadUseCase: StoryReadUseCase,
    trackingDataUseCase: DispatcherRouter,
    categoryOpenUseCase: DispatcherBinder,
    darkModeWebUseCase: ArticleFontSizeUseCase,
    baseBridgeRepository: BaseBridgeRepository,
    val webUISupportTelemetry: WebUISupportTelemetry,
) : BaseWebBridgeViewModel(trackingDataUseCase, categoryOpenUseCase, baseBridgeRepository) {
    /**
     * Read by refreshContent into CacheExpiryParams. It starts null, which is also what the
     * requestRefresh log prints until it is set.
     */
    var lastRefreshRequestMark: TimeMark? = null

    val mutableRefreshRequest = MutableLiveData<Boolean>()
    val refreshRequest: LiveData<Boolean> = mutableRefreshRequest

    val mutableContentState = MutableLiveData<Event<Unit>>()
    val contentState: LiveData<Event<Unit>> = mutableContentState

    val darkModeLive: LiveData<Any?> = darkModeWebUseCase(Unit).asLiveData()

    fun requestRefresh(isPullToRefresh: Boolean) {
        val logger = LoggerHolder.forest
        if (LoggerHolder.trees.isNotEmpty()) {
            // priority 2: verbose
            logger.log(
                2,
                null,
                "requestRefresh reloading the data isPullToRefresh ->: $isPullToRefresh, " +
                    "lastRefreshRequestMark -> $lastRefreshRequestMark, "
            )
        }

        // The coroutine is cancelled with the view model, so a refresh still running when the
        // screen is cleared never posts its event.
        viewModelScope.launch {
            refreshContent(isPullToRefresh)
        }
    }
}
