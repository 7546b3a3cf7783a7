/*
 * Declares a single member-injection method for the base news feed fragment.
 */
package com.valbeto.features.newsfeed.feed.dagger

import com.valbeto.features.newsfeed.feed.ui.BaseNewsFeedFragment

/** The graph of every news feed page; DaggerNewsFeedComponent builds it and injects the fragment. */
internal interface NewsFeedComponent {
    fun inject(fragment: BaseNewsFeedFragment)
}
