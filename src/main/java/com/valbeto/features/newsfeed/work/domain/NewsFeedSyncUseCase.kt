package com.valbeto.features.newsfeed.work.domain

import app.database2.NewsFeedReadStatusMerger
import app.session.DependencyContainer
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The news feed sync use case that DaggerNewsFeedWorkComponent builds (NewsFeedSyncUseCase_Factory) and
 * NewsFeedSyncWorker_MembersInjector sets on NewsFeedSyncWorker. No file calls a member of it (the
 * worker's own sync body is absent), so it holds only what its callers use: its three dependencies.
 */
class NewsFeedSyncUseCase(
    val dispatcher: CoroutineDispatcher,
    val activitiesCountDelegate: DependencyContainer,
    val newsFeedScreenInfoDao: NewsFeedReadStatusMerger,
)
