/*
 * Packs many small callbacks into one function object. They are Room-style DAO inserts run on an
 * SQLite connection, DAO default methods run with a coroutine continuation, RecyclerView click
 * handlers keyed by adapter position, and observers of Event or ListState values. The integer kind
 * picks the branch, target and argument are the two values captured when the object is built, and
 * value is whatever the caller passes to invoke. Each branch casts all three to the types it
 * expects, so a kind paired with the wrong captured objects fails with ClassCastException only
 * when invoked. Most branches return Unit; insert-with-id branches return the ids, and
 * continuation branches return the called method's result.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import androidx.viewpager2.widget.ViewPager2
import banner.BannerDaoImpl
import banner.DismissedBannerDaoImpl
import bannerdao.DismissedBannerDaoDefaults
import bookmarks.BookmarkScreenArgs
import categoryclick.CategoryCallback
import cityselection.CityAdapter
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import com.valbeto.features.bookmark.ui.BookmarkFragment
import com.valbeto.features.locationselection.data.CityData
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import com.valbeto.features.newsfeed.R
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment
import com.valbeto.libraries.appcoredatabase.banner.DismissedBannerEntity
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity
import com.valbeto.libraries.appcoredatabase.feedback.FeedbackEntity
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedSourceLastVisitedTimeEntity
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.newscommonmodels.ktx.toHyperLink
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import com.valbeto.library.web.data.datasource.local.database.model.WebKeyValuePair
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.ui.MainActivity
import com.google.android.gms.internal.ads.Ed_2
import di.CountryCodeAdapter
import cricket.CricketWidgetDaoImpl
import cursortracker.CursorInfoDaoImpl
import dates.DateFormatting
import epaperdetail.TooltipState
import epaperui.EpaperMenuCallback
import errors.MessageException
import app.base.Event
import feedback.FeedbackDaoImpl
import feedcategories.FeedCategoryDaoImpl
import feedcategories.FeedSourceLastVisitedDaoImpl
import feeddb.FeedDaoImpl
import hyperlink.HyperlinkOpener
import itemclick.PositionedItemCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import liststate.FooterError
import liststate.ListAppended
import liststate.ListFailed
import liststate.ListIdle
import liststate.ListLoaded
import liststate.ListState
import logging.Logger
import notification.NotificationDaoImpl
import notificationsettings.NotificationSettingsAdapter
import preferences.PreferenceDaoImpl
import preferencesdb.PreferenceDaoDefaults
import screenshot.ScreenCaptureManager
import sections.SectionDaoImpl
import sectionsdb.SectionDaoDefaults
import settingsitems.CategorySettingsItem
import settingsitems.SettingsItem
import statehelpers.dataOrNull
import statehelpers.footerStateOf
import subscription.SubscriptionPrompt
import tags.TagDaoImpl
import tooltip.MenuTooltipView
import topics.TopicDaoImpl
import topicsdb.TopicDaoDefaults
import trending.TrendingTopicAdapter
import app.galnemex.ConsumptionEvent
import app.galnemex.ConsumptionStatus
import galnemex.Trigger
import galnemex.TriggerType
import videoholder.VideoItemViewHolder
import videoplayer.VideoPagerAdapter
import videoplayer.VideoPlayerViewHolder

/**
 * One callback object for many small callbacks: [kind] selects the callback,
 * [target] and [argument] are the values it captured.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * All casts are unchecked, so the caller must pair each kind with matching target, argument
     * and value types. Any kind not listed, including negatives and 29 and above, falls through to
     * the notification insert in the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 expects value to be the SQLiteConnection and writes the captured
                // key-value pair through the DAO's insert adapter. Any insert result is dropped
                // and the callback yields Unit.
                val connection = value as SQLiteConnection
                (target as WebKeyValueDaoImpl).insertAdapter.insert(connection, argument as WebKeyValuePair)
                Unit
            }

            1 -> {
                // Kind 1 handles a screenshot result. Value may be a null Bitmap; the check on
                // Logger.trees skips building the log message when no logger is planted.
                val manager = target as ScreenCaptureManager
                val activity = argument as Activity
                val bitmap = value as Bitmap?
                if (Logger.trees.size > 0) {
                    Logger.tag("ScreenCaptureManager")
                    Logger.log(2, null, "captureScreenshot -> snapshot : $bitmap")
                }
                // A null snapshot is only logged; a real bitmap is handed to onScreenshotCaptured
                // inside the manager's own scope, together with the captured activity.
                if (bitmap != null) {
                    manager.scope.launch { manager.onScreenshotCaptured(bitmap, activity) }
                }
                Unit
            }

            2 -> {
                // Kind 2 receives a View visibility constant as value. 0 is View.VISIBLE, so the
                // log prints true exactly when the error view is being shown.
                val errorView: View = target as Button
                val holder = argument as VideoPlayerViewHolder
                val visibility = value as Int
                if (Logger.trees.size > 0) {
                    Logger.log(3, null, "VIDEO: error view, visibility : ${visibility == 0}")
                }
                errorView.visibility = visibility
                // Once the error view is hidden, run the pending subscription check a single time
                if (visibility != 0 && holder.checkSubscriptionPending) {
                    // The flag is cleared before onAction runs, so a later hide of the error view
                    // does not fire the check again.
                    holder.checkSubscriptionPending = false
                    holder.onAction.invoke(holder.bindingAdapterPosition, holder.videoId, "check_subscription")
                }
                (holder.binding.contentContainer as FrameLayout).visibility =
                    if (visibility != 0) View.VISIBLE else View.GONE
                Unit
            }

            3 -> {
                // Kind 3 opens a hyperlink tapped on the bookmark screen. It passes the converted
                // link and the source from the captured screen arguments; requireActivity throws
                // if the fragment is not attached.
                val markup = value as HyperlinkMarkup
                val activity = (target as BookmarkFragment).requireActivity()
                HyperlinkOpener.open(activity, markup.toHyperLink(), (argument as BookmarkScreenArgs).source)
                Unit
            }

            4 -> {
                // Kind 4 requires a non-null state, since the !! throws otherwise. Only a payload
                // of TooltipState.SHOW acts, and any other payload or a null payload leaves the
                // screen as it is.
                val state = value as ListState?
                when (dataOrNull(state!!) as TooltipState?) {
                    TooltipState.SHOW -> {
                        // The captured menu item must be non-null here. The tooltip view is bound
                        // to it and routes its clicks through an EpaperMenuCallback built from the
                        // fragment with 0.
                        val menuItem = (argument as MenuItem?)!!
                        val fragment = target as EpaperDetailFragment
                        val context = fragment.requireContext()
                        val tooltipView = MenuTooltipView(context)
                        tooltipView.setMenuItem(menuItem)
                        tooltipView.setOnMenuItemClick(EpaperMenuCallback(fragment, 0))
                        val balloon = fragment.balloon
                        balloon.j(0, tooltipView, 0)
                        val viewModel = fragment.viewModel
                        // After showing the tooltip, the view model is told in its own scope that
                        // the menu tooltip was shown.
                        viewModel.viewModelScope.launch { viewModel.markMenuTooltipShown() }
                    }

                    else -> {}
                }
                Unit
            }

            5 -> {
                // Kind 5 reverses the roles used by the insert branches. Value is the ArrayMap
                // handed to fetchRelationship and argument is the connection.
                val map = value as ArrayMap<*, *>
                (target as BannerDaoImpl).fetchRelationship(argument as SQLiteConnection, map)
                Unit
            }

            6 -> {
                // Kind 6 returns the list from insertAndReturnIdsList, one row id per entity in
                // the same order.
                val connection = value as SQLiteConnection
                val dao = target as BannerDaoImpl
                val entities = argument as ArrayList<Nothing>
                dao.insertAdapter.insertAndReturnIdsList(connection, entities)
            }

            7 -> {
                // Kind 7 treats value as the Continuation of a suspend call. Whatever the
                // defaults' dismiss returns, possibly the suspension marker, goes straight back to
                // the caller; kinds 14, 15 and 22 follow the same pattern.
                val continuation = value as Continuation<Any?>
                val dao = target as DismissedBannerDaoImpl
                DismissedBannerDaoDefaults.dismiss(dao, argument as String, continuation)
            }

            8 -> {
                val connection = value as SQLiteConnection
                val dao = target as DismissedBannerDaoImpl
                val entity = argument as DismissedBannerEntity
                // Kind 8 returns the row id of the inserted dismissed-banner entity.
                dao.insertAdapter.insertAndReturnId(connection, entity)
            }

            9 -> {
                // Kind 9 chooses the start screen from a Boolean Event. Nothing at all happens
                // when getContentIfNotHandled yields null.
                val activity = target as MainActivity
                val graph = argument as NavGraph
                val event = value as Event<*>
                val showAlternateStart = event.getContentIfNotHandled() as Boolean?
                if (showAlternateStart != null) {
                    // True selects the destination with the fixed resource id, and false selects
                    // navigation_news.
                    val startDestination = if (showAlternateStart) 2131362872 else R.id.navigation_news
                    val intent: Intent? = activity.intent
                    val data: Uri? = intent?.data
                    // A deep link that opened the app is handed to the graph once, then cleared
                    val bundle: Bundle? = if (data != null) {
                        activity.intent.data = null
                        bundleOf("externalDeeplink" to data.toString())
                    } else {
                        null
                    }
                    if (Logger.trees.size > 0) {
                        Logger.log(2, null, "DeeplinkX: externalBundle $bundle")
                    }
                    // The start destination is set on the graph before setGraph, so the controller
                    // opens at the chosen screen. The bundle, if any, becomes that destination's
                    // arguments.
                    graph.setStartDestination(startDestination)
                    activity.navController.setGraph(graph, bundle)
                    // On the news start, a deep link marks deeplinkState as pending instead of
                    // calling onDefaultStart. The alternate start always launches
                    // onAlternateStart, with or without a deep link.
                    if (!showAlternateStart) {
                        if (bundle == null) {
                            activity.viewModel.onDefaultStart()
                        } else {
                            activity.viewModel.deeplinkState.pending = true
                        }
                    } else {
                        val viewModel = activity.viewModel
                        viewModel.viewModelScope.launch { viewModel.onAlternateStart() }
                    }
                }
                Unit
            }

            10 -> {
                // Kind 10 toggles a city. -1 is RecyclerView.NO_POSITION and is ignored.
                val position = value as Int
                if (position != -1) {
                    val adapter = target as CityAdapter
                    val item = adapter.getItem(position) as CityData
                    // The item is flipped in place, its row is rebound, and the callback gets the
                    // same mutated item. For example, position 3 with selected false becomes true,
                    // row 3 redraws, and the callback receives (3, item).
                    item.selected = !item.selected
                    adapter.notifyItemChanged(position)
                    (argument as PositionedItemCallback).invoke(position, item)
                }
                Unit
            }

            11 -> {
                val position = value as Int
                if (position != -1) {
                    // Kind 11 forwards only CategorySettingsItem rows to the category callback;
                    // other item types and null are ignored.
                    val item = (target as NotificationSettingsAdapter).getItem(position) as SettingsItem?
                    if (item is CategorySettingsItem) {
                        (argument as CategoryCallback).invoke(item.category)
                    }
                }
                Unit
            }

            12 -> {
                // Kind 12 returns the row ids of the inserted feed entities.
                val connection = value as SQLiteConnection
                (target as FeedDaoImpl).insertAdapter.insertAndReturnIdsList(connection, argument as List<Nothing>)
            }

            13 -> {
                // Kind 13 shows a subscription prompt on the video detail pager. The Event carries
                // a Pair of position (any Number, narrowed to Int) and SubscriptionPrompt. Nothing
                // happens if the event yields null, the prompt status is null, or no view holder
                // is laid out at that position.
                val fragment = target as VideoDetailFragment
                val adapter = argument as VideoPagerAdapter
                val pair = (value as Event<*>).getContentIfNotHandled() as Pair<*, *>?
                if (pair != null) {
                    val position = (pair.first as Number).toInt()
                    val prompt = pair.second as SubscriptionPrompt
                    val status = prompt.status
                    if (status != null) {
                        val binding: Ed_2 = fragment.binding!!
                        // The pager's first child is cast to RecyclerView so the holder for the
                        // given adapter position can be looked up.
                        val view = (binding.d as ViewPager2)[0]
                        val holder = (view as RecyclerView).findViewHolderForAdapterPosition(position)
                        if (holder != null) {
                            val videoHolder = holder as VideoItemViewHolder
                            val lockType = prompt.lockType
                            val articleId = prompt.articleId
                            // Only player holders show the lock state and can supply a playback
                            // snapshot; other VideoItemViewHolder types still go through tracking
                            // and consumption.
                            val isPlayerHolder = videoHolder is VideoPlayerViewHolder
                            if (isPlayerHolder) {
                                (videoHolder as VideoPlayerViewHolder).showSubscriptionState(status, lockType, articleId)
                            }
                            val video = adapter.getVideoAt(position)
                            if (Logger.trees.size > 0) {
                                Logger.log(
                                    3,
                                    null,
                                    "VIDEO: videoDetailFragment: showVideoSubscription prompt: data - $video",
                                )
                            }
                            val viewModel = fragment.viewModel
                            // When video is null this becomes the text "null", and the date,
                            // duration, vid and playlist values below are null.
                            val videoId = (video?.id).toString()
                            val publishedAt: Date? = video?.publishedAt
                            val duration = video?.summary?.duration
                            // Only a lockType of exactly "LOCKED" is reported as Premium; any
                            // other value, including null, is reported as Meter.
                            val lockLabel = if (prompt.lockType == "LOCKED") "Premium" else "Meter"
                            // A deep-linked video reports the vid from the fragment's deep-link
                            // data, and any other video reports the vid from its own metadata.
                            val vid = if (video != null) {
                                val deepLinkData = fragment.videoDetailDeepLinkData
                                if (fragment.isDeepLinkedVideo(video)) {
                                    deepLinkData.vid
                                } else {
                                    video.bytePlusMetaData?.vid
                                }
                            } else {
                                null
                            }
                            // The playlist id comes from the deep-link data for a deep-linked
                            // video, and otherwise from its summary deep-link data, which may be
                            // null.
                            val playlistId = if (video != null) {
                                val deepLinkData = fragment.videoDetailDeepLinkData
                                if (fragment.isDeepLinkedVideo(video)) {
                                    deepLinkData.playlistId
                                } else {
                                    deepLinkData.summaryDeepLinkData?.playlistId
                                }
                            } else {
                                null
                            }
                            val screenDeepLinkData = viewModel.deepLinkData
                            // The category label is chosen in this order: gallery data present
                            // gives Video Gallery, then the inline flag gives Article Inline
                            // Video, and otherwise Article Preview Video.
                            val category = if (screenDeepLinkData.galleryData != null) {
                                "Video Gallery"
                            } else if (screenDeepLinkData.isInlineVideo) {
                                "Article Inline Video"
                            } else {
                                "Article Preview Video"
                            }
                            // The date is rendered in UTC with the pattern yyyy-MM-dd'T'HH:mm:ss,
                            // so the text carries no zone suffix.
                            val publishedAtText = if (publishedAt != null) {
                                DateFormatting.format(
                                    "UTC",
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH),
                                    publishedAt,
                                )
                            } else {
                                null
                            }
                            // The prompt is tracked even when video is null, with the screen name
                            // fixed to Video Tab and the holder's adapter position last.
                            viewModel.analyticsTracker.trackSubscriptionPrompt(
                                videoId,
                                "Video Tab",
                                publishedAtText,
                                duration,
                                lockLabel,
                                vid,
                                playlistId,
                                category,
                                position,
                            )
                            // With a known video, consumption is reported as CONSUMED with the
                            // player snapshot, or null for non-player holders, and trigger NONE.
                            // The vid and playlist id are derived by the same deep-link rules as
                            // above.
                            if (video != null) {
                                val snapshot =
                                    if (isPlayerHolder) (videoHolder as VideoPlayerViewHolder).playbackSnapshot() else null
                                val event = ConsumptionEvent(ConsumptionStatus.CONSUMED, snapshot)
                                val detailViewModel = fragment.viewModel
                                val trigger: Trigger = TriggerType.NONE
                                val deepLinkData = fragment.videoDetailDeepLinkData
                                val consumedVid = if (fragment.isDeepLinkedVideo(video)) {
                                    deepLinkData.vid
                                } else {
                                    video.bytePlusMetaData?.vid
                                }
                                val currentDeepLinkData = fragment.videoDetailDeepLinkData
                                val consumedPlaylistId = if (fragment.isDeepLinkedVideo(video)) {
                                    currentDeepLinkData.playlistId
                                } else {
                                    currentDeepLinkData.summaryDeepLinkData?.playlistId
                                }
                                detailViewModel.onVideoConsumed(
                                    video,
                                    event,
                                    trigger,
                                    position,
                                    consumedVid,
                                    consumedPlaylistId,
                                )
                            }
                        }
                    }
                }
                Unit
            }

            14 -> {
                // Kind 14 replaces all topics through the DAO defaults and returns that call's
                // result to the suspending caller.
                val continuation = value as Continuation<Any?>
                val dao = target as TopicDaoImpl
                TopicDaoDefaults.replaceAll(dao, argument as ArrayList<*>, continuation)
            }

            15 -> {
                // Kind 15 does the same for preferences: the captured list goes to replaceAll with
                // the continuation taken from value.
                val continuation = value as Continuation<Any?>
                val dao = target as PreferenceDaoImpl
                PreferenceDaoDefaults.replaceAll(dao, argument as ArrayList<*>, continuation)
            }

            16 -> {
                // Kind 16 inserts the captured preference list on the given connection and returns
                // Unit.
                val connection = value as SQLiteConnection
                val dao = target as PreferenceDaoImpl
                val entities = argument as List<Nothing>
                dao.insertAdapter.insert(connection, entities)
                Unit
            }

            17 -> {
                // Kind 17 handles a trending topic click. requireNotNull throws
                // IllegalArgumentException if the adapter has no item at a valid position.
                val position = value as Int
                if (position != -1) {
                    val item = (target as TrendingTopicAdapter).getItem(position) as TrendingTopicData?
                    requireNotNull(item)
                    (argument as PositionedItemCallback).invoke(position, item)
                }
                Unit
            }

            18 -> {
                // Kind 18 inserts a list of cricket widget rows, while kind 19 below inserts a
                // single AutoRefreshWidgetEntity.
                val connection = value as SQLiteConnection
                (target as CricketWidgetDaoImpl).insertAdapter.insert(connection, argument as List<Nothing>)
                Unit
            }

            19 -> {
                val connection = value as SQLiteConnection
                (target as CricketWidgetDaoImpl).insertAdapter.insert(connection, argument as AutoRefreshWidgetEntity)
                Unit
            }

            20 -> {
                // Kind 20 writes one cursor-info entity on the given connection.
                val connection = value as SQLiteConnection
                (target as CursorInfoDaoImpl).insertAdapter.insert(connection, argument as CursorInfoEntity)
                Unit
            }

            21 -> {
                // Kind 21 follows the same prompt flow as kind 13 for the video feed. Here vid
                // comes only from video metadata, tracking omits playlist, category and position,
                // and onVideoConsumed gets only the video, event and trigger.
                val fragment = target as VideoFeedFragment
                val adapter = argument as VideoPagerAdapter
                val pair = (value as Event<*>).getContentIfNotHandled() as Pair<*, *>?
                if (pair != null) {
                    val position = (pair.first as Number).toInt()
                    val prompt = pair.second as SubscriptionPrompt
                    val status = prompt.status
                    if (status != null) {
                        // Binding must be non-null, which holds only while the fragment's view
                        // exists; the !! throws otherwise.
                        val binding = fragment.binding!!
                        val view = (binding.viewPager as ViewPager2)[0]
                        val holder = (view as RecyclerView).findViewHolderForAdapterPosition(position)
                        if (holder != null) {
                            val videoHolder = holder as VideoItemViewHolder
                            val lockType = prompt.lockType
                            val articleId = prompt.articleId
                            val isPlayerHolder = videoHolder is VideoPlayerViewHolder
                            if (isPlayerHolder) {
                                (videoHolder as VideoPlayerViewHolder).showSubscriptionState(status, lockType, articleId)
                            }
                            val video = adapter.getVideoAt(position)
                            if (Logger.trees.size > 0) {
                                Logger.log(
                                    3,
                                    null,
                                    "VIDEO : videoFeedFragment: showVideoSubscription prompt: data - $video",
                                )
                            }
                            val viewModel = fragment.viewModel
                            val videoId = (video?.id).toString()
                            val publishedAt: Date? = video?.publishedAt
                            val duration = video?.summary?.duration
                            val lockLabel = if (prompt.lockType == "LOCKED") "Premium" else "Meter"
                            val vid = video?.bytePlusMetaData?.vid
                            val publishedAtText = if (publishedAt != null) {
                                DateFormatting.format(
                                    "UTC",
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH),
                                    publishedAt,
                                )
                            } else {
                                null
                            }
                            viewModel.analyticsTracker.trackSubscriptionPrompt(
                                videoId,
                                "Video Tab",
                                publishedAtText,
                                duration,
                                lockLabel,
                                vid,
                            )
                            if (video != null) {
                                val snapshot =
                                    if (isPlayerHolder) (videoHolder as VideoPlayerViewHolder).playbackSnapshot() else null
                                val event = ConsumptionEvent(ConsumptionStatus.CONSUMED, snapshot)
                                fragment.viewModel.onVideoConsumed(video, event, TriggerType.NONE)
                            }
                        }
                    }
                }
                Unit
            }

            22 -> {
                // Kind 22 replaces all sections through the defaults, passing the captured list
                // and the continuation taken from value.
                val continuation = value as Continuation<Any?>
                val dao = target as SectionDaoImpl
                SectionDaoDefaults.replaceAll(dao, argument as ArrayList<*>, continuation)
            }

            23 -> {
                // Kind 23 inserts the captured section list and returns Unit.
                val connection = value as SQLiteConnection
                val dao = target as SectionDaoImpl
                val entities = argument as List<Nothing>
                dao.insertAdapter.insert(connection, entities)
                Unit
            }

            24 -> {
                // Kind 24 writes one feedback entity.
                val connection = value as SQLiteConnection
                (target as FeedbackDaoImpl).insertAdapter.insert(connection, argument as FeedbackEntity)
                Unit
            }

            25 -> {
                val connection = value as SQLiteConnection
                // Kind 25 returns one row id per inserted feed category.
                val dao = target as FeedCategoryDaoImpl
                val entities = argument as List<Nothing>
                dao.insertAdapter.insertAndReturnIdsList(connection, entities)
            }

            26 -> {
                // Kind 26 returns the row id of the inserted last-visited-time entity.
                val connection = value as SQLiteConnection
                (target as FeedSourceLastVisitedDaoImpl).insertAdapter
                    .insertAndReturnId(connection, argument as FeedSourceLastVisitedTimeEntity)
            }

            27 -> {
                // Kind 27 renders the country code list. The state must be non-null, and the
                // footer derived from it is pushed to the adapter before any list is submitted.
                val state = (value as ListState?)!!
                var footer = footerStateOf(state)
                val fragment: Fragment = argument as CountryCodeFragment
                // Replace the raw load error with one carrying a user-facing message
                if (footer is FooterError) {
                    // getString needs the fragment to be attached. The new MessageException keeps
                    // the original error as its cause.
                    val message = fragment.getString(2132017848)
                    footer = FooterError(MessageException(message, footer.error))
                }
                val adapter = target as CountryCodeAdapter
                adapter.updateFooterValue(footer)
                // Loaded and Appended states submit their data. Failed and Idle leave the current
                // list in place, and any other ListState type throws NoWhenBranchMatchedException.
                when {
                    state is ListLoaded -> adapter.submitList(state.data as List<Nothing>)
                    state is ListAppended -> adapter.submitList(state.data as List<Nothing>)
                    state !is ListFailed && state != ListIdle -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            28 -> {
                // Kind 28 inserts the captured tag list on the given connection.
                val connection = value as SQLiteConnection
                val dao = target as TagDaoImpl
                val entities = argument as List<Nothing>
                dao.insertAdapter.insert(connection, entities)
                Unit
            }

            else -> {
                // Every kind not matched above lands here and inserts the captured
                // NotificationInfo.
                val connection = value as SQLiteConnection
                (target as NotificationDaoImpl).insertAdapter.insert(connection, argument as NotificationInfo)
                Unit
            }
        }
    }
}
