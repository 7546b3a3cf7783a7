/*
 * Declares the news detail graph's only injection entry point; calling inject fills the fragment's
 * injected members.
 */
package com.valbeto.features.newsfeed.detail.dagger

import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment

/** The graph of the news detail screen; DaggerNewsDetailFeatureComponent builds it and injects the fragment. */
internal interface NewsDetailFeatureComponent {
    fun inject(fragment: NewsDetailFragment)
}
