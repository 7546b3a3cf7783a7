package com.valbeto.features.newsfeed.work.dagger

import com.valbeto.features.newsfeed.work.NewsFeedSyncWorker

/** The graph of the news feed sync worker; DaggerNewsFeedWorkComponent builds it and injects the worker. */
interface NewsFeedWorkComponent {
    fun inject(worker: NewsFeedSyncWorker)
}
