/*
 * Routes values from several observed streams into MainActivity, with one class serving four roles
 * chosen by the constructor's type. Type 0 turns a stored theme choice into AppCompat night mode,
 * type 1 passes a navigation event to NavHelpers.open, type 2 shows or hides a bottom-navigation
 * badge, and any other type takes a deep link and either starts podcast playback or navigates
 * through the activity's NavController. Each value is cast to the type its role expects, so an
 * instance must only observe a stream of that type.
 */
package app.home

import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import app.base.Event
import app.registry3.DeepLinkResult
import app.result.unwrapOrNull
import app.home.referral.NavigationData
import app.nav.util.NavHelpers
import app.podcast.PodcastData
import app.result.Result
import com.valbeto.features.newsfeed.R
import com.valbeto.ui.MainActivity
import timber.log.Timber

internal class MainObserver(
    private val activity: MainActivity,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val result = value as Result<*>
                // A null from unwrapOrNull leaves the current night mode untouched.
                val themeId = result.unwrapOrNull() as Int?
                if (themeId != null) {
                    Timber.v("Night mode state : $themeId")
                    // Stored values 2 and 3 select dark and light mode, anything else follows the system
                    val nightMode = when (themeId) {
                        2 -> AppCompatDelegate.MODE_NIGHT_YES
                        3 -> AppCompatDelegate.MODE_NIGHT_NO
                        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }
                    // Setting both this activity's local mode and the process-wide default applies
                    // the choice to this activity and to activities created later.
                    activity.delegate.localNightMode = nightMode
                    AppCompatDelegate.setDefaultNightMode(nightMode)
                }
            }

            1 -> {
                val event: Event<*> = value as Event<*>
                // Nothing is opened when getContentIfNotHandled gives null.
                val navigationData = event.getContentIfNotHandled() as NavigationData?
                if (navigationData != null) {
                    NavHelpers.open(navigationData, activity)
                }
            }

            2 -> {
                val tab: TabBadgeState = value as TabBadgeState
                val bottomNavigation = activity.binding.bottomNavigation
                // The badge is created when needed and removed otherwise, and both calls use the
                // same fixed item id.
                if (tab.showVideoBadge) {
                    bottomNavigation.getOrCreateBadge(2131362888)
                } else {
                    bottomNavigation.removeBadge(2131362888)
                }
            }

            else -> {
                val uriWrapper: Event<*> = value as Event<*>
                // A null link ends handling here, so neither playback nor navigation happens.
                val link = uriWrapper.getContentIfNotHandled() as DeepLinkResult? ?: return
                val uri = link.uri
                if (link.isPodcast) {
                    // Missing parameters fall back to defaults: source becomes "NA", storyId -1
                    // and podcastUrl an empty string, while the other fields stay null.
                    val podcastUrl = uri.getQueryParameter("podcastUrl") ?: ""
                    val podcast = PodcastData(
                        uri.getQueryParameter("source") ?: "NA",
                        uri.getQueryParameter("storyId")?.toLong() ?: -1L,
                        uri.getQueryParameter("title"),
                        uri.getQueryParameter("slug"),
                        uri.getQueryParameter("thumbUrl"),
                        podcastUrl,
                        uri.getQueryParameter("categoryColor"),
                        uri.getQueryParameter("catDisplayName"),
                        uri.getQueryParameter("shareUri"),
                        uri.getQueryParameter("duration")?.toLong(),
                        uri.getQueryParameter("subSource"),
                        uri.getQueryParameter("bpAttributionData"),
                    )
                    // Without a podcastUrl there is nothing to play, so only a short toast is
                    // shown.
                    if (podcastUrl.isEmpty()) {
                        Toast.makeText(activity, activity.getString(2132017608), Toast.LENGTH_SHORT).show()
                    } else {
                        // Any playing podcast is stopped first; then the new one is stored as
                        // currentPodcast, shown in the mini player and started.
                        activity.stopPodcast()
                        val playerViewModel = activity.podcastPlayViewModel
                        playerViewModel.currentPodcast = podcast
                        activity.showMiniPlayer(podcast)
                        activity.podcastPlayViewModel.play(podcast)
                    }
                } else {
                    val navController = activity.navController
                    // The URI is matched against the graph only to read the target's isHome
                    // default, and no match makes isHome false.
                    val match = navController.graph.matchDeepLink(NavDeepLinkRequest(uri, null, null))
                    val destination = match?.destination
                    val isHome =
                        (destination?.arguments?.get("isHome")?.defaultValue as Boolean?) == true
                    val builder = NavOptions.Builder()
                    // Example: with popToNewsFeed true, isHome false and popUpToId -1, the options
                    // are single-top and pop back to news_feed_dest while keeping it; a home
                    // target also pops news_feed_dest itself.
                    builder.setLaunchSingleTop(link.popToNewsFeed || isHome || link.singleTop)
                    val popUpToId = link.popUpToId
                    // An explicit popUpToId other than -1 takes priority over the news-feed rule
                    // and is popped inclusively.
                    if (popUpToId != -1) {
                        builder.setPopUpTo(popUpToId, true)
                    } else if (link.popToNewsFeed || isHome) {
                        builder.setPopUpTo(R.id.news_feed_dest, isHome)
                    }
                    val options = builder.build()
                    // Only dbapp URIs whose authority is not noaction navigate; any other link is
                    // consumed without effect.
                    if (uri.scheme == "dbapp" && uri.authority != "noaction") {
                        activity.navController.navigate(uri, options)
                    }
                }
            }
        }
    }
}
