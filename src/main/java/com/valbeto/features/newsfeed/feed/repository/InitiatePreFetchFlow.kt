/*
 * Wraps an upstream flow of prefetch results as a cold Flow of RefreshEventData. Nothing runs
 * until collect is called. Each collection then hands the upstream a new
 * InitiatePreFetchFlowCollector, which receives the caller's collector and the constructor values.
 */
package com.valbeto.features.newsfeed.feed.repository

import androidx.paging.RefreshEventData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.Result

// Maps every upstream prefetch result to the refresh event sent downstream
class InitiatePreFetchFlow(
    private val upstream: Flow<Result<PrefetchResponseData>>,
    private val repository: NewsFeedRepository,
    private val feedSource: FeedSource,
    private val shouldAutoRefreshScreen: Boolean,
) : Flow<RefreshEventData> {

    /**
     * The upstream's items reach the caller's collector one at a time, in upstream order, through
     * the converting collector built here.
     */
    override suspend fun collect(collector: FlowCollector<RefreshEventData>) {
        upstream.collect(
            InitiatePreFetchFlowCollector(
                downstream = collector,
                repository = repository,
                feedSource = feedSource,
                shouldAutoRefreshScreen = shouldAutoRefreshScreen
            )
        )
    }
}
