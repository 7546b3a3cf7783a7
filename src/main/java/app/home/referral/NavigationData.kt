/*
 * Holds a target uri with navigation flags and an optional popUpToId, which
 * ResolveNavigationUseCase may rewrite.
 */
package app.home.referral

import android.net.Uri

data class NavigationData(
    val uri: Uri,
    val clearNav: Boolean,
    val popUpToId: Int?,
    val singleTop: Boolean,
    val isPodcastMiniPlayer: Boolean
)
