/*
 * Declares the one member-injection call that fills the fields of the city selection navigation
 * fragment.
 */
package com.valbeto.features.newsfeed.feed.dagger

import com.valbeto.features.newsfeed.feed.ui.LocalCitySelectionNavigationFragment

/** The graph of the local city selection step; DaggerLocalCitySelectionNavComponent builds it and injects the fragment. */
interface LocalCitySelectionNavComponent {
    fun inject(fragment: LocalCitySelectionNavigationFragment)
}
