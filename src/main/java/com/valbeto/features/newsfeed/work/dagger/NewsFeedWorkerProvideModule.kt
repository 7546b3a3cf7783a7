package com.valbeto.features.newsfeed.work.dagger

import android.content.Context
import app.session.DependencyContainer

/**
 * The module of DaggerNewsFeedWorkComponent: the app context its two factories
 * (NewsFeedWorkerProvideModule_ProvideContextFactory, ..._ProvideActivitiesCountDelegateFactory) read, and the
 * activities-count delegate built over it.
 */
class NewsFeedWorkerProvideModule(private val context: Context) {
    fun provideContext(): Context = context

    fun provideActivitiesCountDelegate(context: Context): DependencyContainer = DependencyContainer(context)
}
