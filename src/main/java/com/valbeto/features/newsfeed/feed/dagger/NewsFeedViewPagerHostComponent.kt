/*
 * Declares one member-injection method that fills the fields of the home feed pager host fragment.
 */
package com.valbeto.features.newsfeed.feed.dagger

import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerHostFragment

/** The graph of the home feed pager; DaggerNewsFeedViewPagerHostComponent builds it and injects the fragment. */
internal interface NewsFeedViewPagerHostComponent {
    fun inject(fragment: NewsFeedViewPagerHostFragment)
}
