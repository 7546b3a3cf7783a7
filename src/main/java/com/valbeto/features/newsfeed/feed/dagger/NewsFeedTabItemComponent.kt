/*
 * Declares the one member-injection call that fills the fields of the city-tabs item fragment.
 */
package com.valbeto.features.newsfeed.feed.dagger

import com.valbeto.features.newsfeed.feed.ui.NewsFeedTabItemFragment

/** The graph of the local news (city tabs) page; DaggerNewsFeedTabItemComponent builds it and injects the fragment. */
interface NewsFeedTabItemComponent {
    fun inject(fragment: NewsFeedTabItemFragment)
}
