/*
 * Implements one (Any?) -> Any? function that stands in for many small callbacks across database,
 * news feed, video and explore code. It picks the behaviour from the integer arity fixed at
 * construction. Each branch casts target, instruction and the call argument to the types that
 * branch expects, so the creator must pair the arity with matching objects or a ClassCastException
 * is thrown when the callback fires. Most branches take a SQLiteConnection and write entities
 * through an insert, upsert or cache helper held by the target DAO. Others take a Continuation and
 * forward to a suspending save, or take an event, result, position or text and update views,
 * adapters or telemetry. Branches that only do work return Unit; the rest return the delegated
 * call's result, such as row ids or a styled Spannable.
 */
package app.dispatch3

import android.text.Spannable
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.sqlite.SQLiteConnection

import app.imagestory.SwitchedCallback
import app.database2.AppDaoImpl
import categoryinfo.CategoryInfoRequest
import config.RemoteConfigValues
import daotransactions.DaoTransactions
import data.series.SeriesWidgetDaoImpl
import data.series.SubCatStoryDaoImpl
import download.CitySelectionErrorMessage
import explore.ui.ExploreAdapter
import insertadapters.StickyNotificationInfoInsertAdapter
import app.ui.actions.VideoActionClickListener
import markups.SpanRange
import newsdetail.NewsDetailDao_Impl
import app.database2.DaoImpl
import newsfeed.NewsFeedReadStoryDaoImpl
import newsfeed.NewsfeedMetadataDaoImpl
import app.database3.NextArticleDao
import nextarticlefeed.NextArticleFeedLoader
import notificationcenter.ArticleStore
import app.database.queries2.InsertDaoImpl
import app.config.keys.RemoteConfigKeys
import app.base.Event
import socials.ActivitiesCountsDaoImpl
import app.feed.components.ParagraphSpannableRenderer
import stateutils.toStateKind
import states.CitySelectionIdle
import states.ErrorState
import states.Result
import states.Success
import app.database.dao2.DatabaseDaoImpl
import ui.markup.TextProperties
import videoimageshorts.VideoItem
import app.videofeed.offering.MiraRixViewModel

import com.valbeto.features.explore.data.repository.ExploreData
import com.valbeto.features.explore.ui.ExploreFragment
import com.valbeto.features.mediapreview.ui.MediaPreviewVideoFragment
import com.valbeto.features.newsfeed.banner.ui.WidgetRecyclerViewHeader
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.valbeto.features.newsfeed.feed.ui.BaseNewsFeedFragment
import com.valbeto.features.newsfeed.feed.ui.EmptyCityScreenListAdapter
import com.valbeto.features.newsfeed.feed.ui.LocalCategoryUIStateData
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTabItemFragment
import com.valbeto.features.newsfeed.feed.ui.imagestory.ImageStoryItemAdapter
import com.valbeto.features.newsfeed.feed.ui.videoimagegallery.VideoImageGalleryItemAdapter
import com.valbeto.features.newsfeed.persistentwidget.PersistentWidgetAdapter
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedMetaInfoEntity
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedInfoEntity
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity
import com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetRingClickEntity
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import com.valbeto.libraries.appcoredatabase.subcategory.SubCategoryMetaEntity
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import kotlin.coroutines.Continuation

/** One function object for many callbacks: [arity] selects the behaviour, [target] and [instruction] are the captured values. */
class DispatchingFunction(@JvmField val arity: Int, @JvmField val target: Any?, @JvmField val instruction: Any?) : (Any?) -> Any? {
    /**
     * Casts happen inside each branch, not at construction, so a wrong pairing shows up only on
     * invocation; no branch catches the resulting exception.
     */
    override fun invoke(p1: Any?): Any? {
        when (arity) {
// The argument is the caller's Continuation, so this object serves as a suspending lambda;
// saveAll's result is returned unchanged, which lets a suspension marker pass back to the
// coroutine machinery.
0 -> {
    return DaoTransactions.saveAll(target as StickyNotificationInfoDao_Impl, instruction as ArrayList<app.notifcationcenter.entity.StickyNotificationInfoEntity>, p1 as Continuation<Any?>)
}
1 -> {
    val connection = p1 as SQLiteConnection
    val daoImpl = target as StickyNotificationInfoDao_Impl
    val entities = instruction as List<app.notifcationcenter.entity.StickyNotificationInfoEntity>
    // The target's insert adapter is cast to StickyNotificationInfoInsertAdapter before the whole
    // list is inserted on the connection the caller supplied.
    val hasSDKSlotId = daoImpl.__insertAdapterOfStickyNotificationInfoEntity as StickyNotificationInfoInsertAdapter
    hasSDKSlotId.insert(connection, entities)
    return Unit
}
2 -> {
    val event = p1 as Event<MiraRixData>
    // When getContentIfNotHandled yields null, nothing is bound and no telemetry is sent.
    val data = event.getContentIfNotHandled()
    if (data != null) {
        val fragment = target as MiraRixFragment
        // Stored first because the reads below go through fragment.miraRixData and must see this
        // new value.
        fragment.miraRixData = data
        // binding is forced non-null; a call after the view binding is cleared throws
        // NullPointerException.
        val binding = fragment.binding!!
        val playerView = binding.offerBinding.playerView
        val button = playerView.findViewById<Button>(2131362004)
        fragment.actionButton = button
        val miraRixData = fragment.miraRixData
        val cta = miraRixData.cta
        // Without a call to action the button keeps its current visibility and listener, but the
        // tint and text colour below are still applied.
        if (cta != null) {
            val button2 = fragment.actionButton
            // 0 is View.VISIBLE.
            button2.visibility = 0
            val button3 = fragment.actionButton
            button3.text = cta.text
            val button4 = fragment.actionButton
            // The listener captures the cta, the fragment and miraRixData, with 2 as its own
            // selector.
            button4.setOnClickListener(VideoActionClickListener(cta, fragment, 2, miraRixData))
        }
        val button5 = fragment.actionButton
        val binding2 = fragment.binding!!
        val rootView = binding2.rootView
        val context = rootView.context
        // Tint and text colour are resolved from resource ids against the root view's context,
        // read through the forced binding again.
        val colorStateList = ContextCompat.getColorStateList(context, 2131100564)
        button5.backgroundTintList = colorStateList
        val button6 = fragment.actionButton
        val binding3 = fragment.binding!!
        val rootView2 = binding3.rootView
        val context2 = rootView2.context
        val color = ContextCompat.getColor(context2, 2131099683)
        button6.setTextColor(color)
        val videoViewHolder = fragment.videoViewHolder
        val videoUrl = data.videoUrl
        // Only the VideoSummary slot is filled; the other eleven constructor arguments are null.
        videoViewHolder.bindData(VideoItem(null, null, null, null, null, null, VideoSummary(videoUrl = videoUrl), null, null, null, null, null))
        val miraRixViewModel = instruction as MiraRixViewModel
        val id = data.id
        val miraRixTelemetry = miraRixViewModel.miraRixTelemetry
        val screenInfo = miraRixTelemetry.screenInfo
        // Three key/value pairs (source screen, content id and source section) are passed to
        // gi.z_2.u, and its result is sent as the parameters of the open event.
        val pair = Pair("Source", screenInfo.current)
        val pair2 = Pair("Content ID", id)
        val pair3 = Pair("Source Section", screenInfo.section)
        val params = gi.z_2.u(pair, pair2, pair3)
        miraRixTelemetry.sendEvent("Video Offering Open", params)
    }
    return Unit
}
// Single-entity insert on the caller's connection. It returns Unit, so no row id reaches the
// caller, unlike branches 15 and 16.
3 -> {
    val connection = p1 as SQLiteConnection
    val daoImpl = target as NewsDetailDao_Impl
    val entity = instruction as NewsDetailEntity
    val hasSDKSlotId = daoImpl.__insertAdapterOfNewsDetailEntity
    hasSDKSlotId.insert(connection, entity)
    return Unit
}
// Same pattern as branch 3, for one feed meta-info entity through the DaoImpl's adapter.
4 -> {
    val connection = p1 as SQLiteConnection
    val daoImpl = target as DaoImpl
    val entity = instruction as NewsFeedMetaInfoEntity
    daoImpl.__insertAdapterOfNewsFeedMetaInfoEntity.insert(connection, entity)
    return Unit
}
// Same pattern again, for one read-story entity.
5 -> {
    val connection = p1 as SQLiteConnection
    val daoImpl = target as NewsFeedReadStoryDaoImpl
    val entity = instruction as NewsFeedReadStoryEntity
    daoImpl.__insertAdapterOfNewsFeedReadStoryEntity.insert(connection, entity)
    return Unit
}
6 -> {
    val connection = p1 as SQLiteConnection
    val newsfeedMetadataDaoImpl = target as NewsfeedMetadataDaoImpl
    val entities = instruction as List<NewsFeedMetaInfoEntity>
    // The upsert adapter returns one id per entity in the list, and that list is this callback's
    // result.
    return newsfeedMetadataDaoImpl.__upsertAdapterOfNewsFeedMetaInfoEntity.insertAndReturnIdsList(connection, entities)
}
// Branches 7 to 13 forward to static handlers, passing target and instruction first and the call
// argument last.
7 -> {
    val event = p1 as Event<*>
    val newsDetailFragment = instruction as NewsDetailFragment
    return NewsDetailFragment.onResult(target as ExtendedFloatingActionButton, newsDetailFragment, event)
}
// A CategoryInfoRequest from the feed is handed on together with the header and the fragment.
8 -> {
    val categoryInfoRequest = p1 as CategoryInfoRequest
    val widgetRecyclerViewHeader = target as WidgetRecyclerViewHeader
    val baseNewsFeedFragment = instruction as BaseNewsFeedFragment
    return BaseNewsFeedFragment.onCategoryInfoRequest(widgetRecyclerViewHeader, baseNewsFeedFragment, categoryInfoRequest)
}
// The position arrives as an Int. The listener is cast to a two-argument function taking a View
// and an Int.
9 -> {
    val int = p1 as Int
    return EmptyCityScreenListAdapter.onItemClicked(target as EmptyCityScreenListAdapter, instruction as kotlin.jvm.functions.Function2<in android.view.View?, in Int?, kotlin.Unit>, int)
}
// The UI state data is delivered together with the CategoryInfoParcel captured as instruction.
10 -> {
    val localStateData = p1 as LocalCategoryUIStateData
    return NewsFeedTabItemFragment.onLocalCategoryUIState(target as NewsFeedTabItemFragment, instruction as CategoryInfoParcel, localStateData)
}
11 -> {
    val int = p1 as Int
    return ImageStoryItemAdapter.onItemClicked(target as ImageStoryItemAdapter, instruction as kotlin.jvm.functions.Function2<in android.view.View?, in Int?, kotlin.Unit>, int)
}
12 -> {
    val int = p1 as Int
    return VideoImageGalleryItemAdapter.onItemClicked(target as VideoImageGalleryItemAdapter, instruction as kotlin.jvm.functions.Function2<in android.view.View?, in Int?, kotlin.Unit>, int)
}
// Unlike the other item-click branches, the listener here is a three-argument function.
13 -> {
    val int = p1 as Int
    return PersistentWidgetAdapter.onItemClicked(target as PersistentWidgetAdapter, instruction as kotlin.jvm.functions.Function3<Any?, Any?, Any?, kotlin.Unit>, int)
}
// As in branch 0, the Continuation is the argument, and the loader's result, possibly a suspension
// marker, is returned.
14 -> {
    val continuation = p1 as Continuation<Any?>
    return NextArticleFeedLoader.insertFeed(target as NextArticleDao, instruction as List<NextArticleFeedItemEntity>, continuation)
}
// Returns the row id from insertAndReturnId for one feed info entity. Branch 16 does the same for
// one feed item.
15 -> {
    val connection = p1 as SQLiteConnection
    return (target as NextArticleDao).__insertAdapterOfNextArticleFeedInfoEntity.insertAndReturnId(connection, instruction as NextArticleFeedInfoEntity)
}
16 -> {
    val connection = p1 as SQLiteConnection
    return (target as NextArticleDao).__insertAdapterOfNextArticleFeedItemEntity.insertAndReturnId(connection, instruction as NextArticleFeedItemEntity)
}
17 -> {
    // The argument must be a String for this cast to pass, but the click is reported with the
    // captured markup.
    p1 as String
    val markup = instruction as HyperlinkMarkup
    (target as TextProperties).onHyperlinkClicked(markup)
    return Unit
}
// Single read-story insert through the ArticleStore's adapter on the given connection.
18 -> {
    val connection = p1 as SQLiteConnection
    val articleStore = target as ArticleStore
    val entity = instruction as NotificationReadStoryEntity
    val hasSDKSlotId = articleStore.__insertAdapterOfNotificationReadStoryEntity
    hasSDKSlotId.insert(connection, entity)
    return Unit
}
// The list insert goes through the target's newsFeedStoryEntityCache rather than an adapter field.
19 -> {
    val connection = p1 as SQLiteConnection
    val daoImpl = target as AppDaoImpl
    val entities = instruction as List<NewsFeedReadStoryEntity>
    val cache = daoImpl.newsFeedStoryEntityCache
    cache.insert(connection, entities)
    return Unit
}
// Single-entity insert of a ring-click record through the InsertDaoImpl's adapter.
20 -> {
    val connection = p1 as SQLiteConnection
    val insertDaoImpl = target as InsertDaoImpl
    val entity = instruction as PersistentWidgetRingClickEntity
    val hasSDKSlotId = insertDaoImpl.__insertAdapterOfPersistentWidgetRingClickEntity
    hasSDKSlotId.insert(connection, entity)
    return Unit
}
21 -> {
    var spannable = p1 as Spannable
    var character: Char? = null
    // An empty spannable leaves character null, so it is returned as is. For "ab" followed by a
    // line break (length 3), the last char is the break and the range is (2, 3). For plain "ab"
    // nothing is applied.
    if (spannable.length != 0) {
        character = spannable[spannable.length - 1]
    }
    // A trailing line break is handed to the renderer as its own one-character range
    if (character != null && character == '\n') {
        val start = spannable.length - 1
        val end = spannable.length
        val range = SpanRange(start, end)
        // applySpan's return value replaces spannable, so the caller receives whatever object it
        // produced.
        spannable = (target as ParagraphSpannableRenderer).spanApplier.applySpan(spannable, range, instruction as TextProperties)
    }
    return spannable
}
22 -> {
    val int = p1 as Int
    // Position -1 is skipped. Any other position must map to a non-null item, or requireNotNull
    // throws IllegalArgumentException.
    if (int != -1) {
        val adapter = target as ExploreAdapter
        val item = requireNotNull(adapter.getItem(int))
        val switchedCallback = instruction as SwitchedCallback<ExploreData>
        switchedCallback.invoke(int, item)
    }
    return Unit
}
23 -> {
    val result = p1 as Result<*>
    val errorState = result.toStateKind()
    val fragment2 = instruction as ExploreFragment
    // Only an ErrorState is rewritten, wrapping a fragment string resource and the original
    // message in a CitySelectionErrorMessage. Any other state kind reaches the footer unchanged.
    val errorState2 = if (errorState is ErrorState) {
        val string = fragment2.getString(2132017729)
        val errorMessage = errorState.message
        ErrorState(CitySelectionErrorMessage(string, errorMessage))
    } else {
        errorState
    }
    val adapter2 = target as ExploreAdapter
    // The footer is updated for every result, before any list submission.
    adapter2.updateFooterValue(errorState2)
    // Success and CitySelectionIdle both submit their value as the list. Any other result leaves
    // the current list in place.
    if (result is Success) {
        adapter2.submitList(result.value as List<ExploreData>)
    } else if (result is CitySelectionIdle) {
        val value = result.value as List<ExploreData>
        adapter2.submitList(value)
    }
    return Unit
}
24 -> {
    val int = p1 as Int
    val button = target as Button
    // The argument is applied directly as a View visibility constant.
    button.visibility = int
    // Only values other than 0 (View.VISIBLE) may start seek tracking.
    if (int != 0) {
        val mediaPreviewVideoFragment = instruction as MediaPreviewVideoFragment
        val ready = mediaPreviewVideoFragment.isReady
        if (ready) {
            // isReady is cleared before tracking starts, so later non-visible values do nothing
            // while it stays false.
            mediaPreviewVideoFragment.isReady = false
            // The remote config value is read as a Number and widened to long milliseconds; an Int
            // 30000, for example, becomes 30000L.
            mediaPreviewVideoFragment.trackSeekProgress((RemoteConfigValues.get(RemoteConfigKeys.nonSubscribedVideoThresholdInMillis) as Number).toLong())
        }
    }
    return Unit
}
// Branches 25 and 26 insert lists through each DAO's __statementHelper on the given connection.
25 -> {
    val connection = p1 as SQLiteConnection
    val widgetDaoImpl = target as SeriesWidgetDaoImpl
    val insert = instruction as List<data.series.SeriesWidgetEntity>
    val hasSDKSlotId = widgetDaoImpl.__statementHelper
    hasSDKSlotId.insert(connection, insert)
    return Unit
}
26 -> {
    val connection = p1 as SQLiteConnection
    val daoImpl = target as SubCatStoryDaoImpl
    val insert = instruction as List<data.series.SubCatStoryEntity>
    val hasSDKSlotId = daoImpl.__statementHelper
    hasSDKSlotId.insert(connection, insert)
    return Unit
}
// Branches 27 and 28 share activitiesCountsCache: 27 passes a list, 28 a single entity.
27 -> {
    val connection = p1 as SQLiteConnection
    val activitiesCountsDaoImpl = target as ActivitiesCountsDaoImpl
    val entities = instruction as List<ActivitiesCountsEntity>
    val cache = activitiesCountsDaoImpl.activitiesCountsCache
    cache.insert(connection, entities)
    return Unit
}
28 -> {
    val connection = p1 as SQLiteConnection
    val activitiesCountsDaoImpl = target as ActivitiesCountsDaoImpl
    val activitiesCountsEntity = instruction as ActivitiesCountsEntity
    val activitiesCountsCache = activitiesCountsDaoImpl.activitiesCountsCache
    activitiesCountsCache.insert(connection, activitiesCountsEntity)
    return Unit
}
else -> {
    // Every arity not matched above, including negatives and values above 28, lands here, so its
    // target and instruction must be a DatabaseDaoImpl and a SubCategoryMetaEntity.
    val connection = p1 as SQLiteConnection
    val daoImpl = target as DatabaseDaoImpl
    val entity = instruction as SubCategoryMetaEntity
    val hasSDKSlotId = daoImpl.__insertAdapterOfSubCategoryMetaEntity
    hasSDKSlotId.insert(connection, entity)
    return Unit
}
        }
    }
}
