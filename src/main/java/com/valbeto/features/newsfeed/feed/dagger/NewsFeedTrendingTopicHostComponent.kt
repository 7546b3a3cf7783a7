/*
 * Declares the single member-injection call that fills the fields of the trending topics host
 * fragment.
 */
package com.valbeto.features.newsfeed.feed.dagger

import com.valbeto.features.newsfeed.feed.ui.NewsFeedTrendingTopicsHostFragment

/** The graph of the trending topics host screen; DaggerNewsFeedTrendingTopicHostComponent builds it and injects the fragment. */
interface NewsFeedTrendingTopicHostComponent {
    fun inject(fragment: NewsFeedTrendingTopicsHostFragment)
}
