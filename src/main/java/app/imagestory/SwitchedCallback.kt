/*
 * Acts as a two-argument function whose behaviour is chosen by kind at construction. The branch
 * casts target, first and second to the types it needs, so pairing a kind with the wrong target or
 * arguments throws ClassCastException. The branches handle share entries in popup menus, search a
 * CharSequence for delimiters, forward list item clicks, launch view-model coroutines, open a file
 * chooser for a web view, and send tracking events. Kinds 1 and 2 return a (start, length) Pair or
 * null, kind 6 returns true, kinds 9 to 12 return whatever the delegated call returns, and the
 * rest return Unit.
 */
package app.imagestory

import app.registry3.toDeepLink
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import mediapreview.ImageViewHolder
import mediapreview.ShareClicked
import app.base.Event
import app.callbacks2.NoWhenBranchException
import explore.ui.ExploreLoadSuspend
import app.clicks.FeedItemViewHolder
import app.locationselection2.CitySelectionLambda
import app.locationselection2.RajyaLoadCollector
import logging.LoggerHolder
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.ui.actions.ActionItemHolder
import app.ui.menu.PopupMenuItem
import app.galnemex.Consumption
import app.galnemex.ConsumptionEvent
import app.galnemex.PlaybackAction
import app.galnemex.ScreenEvent2
import app.galnemex.VideoEvent
import com.valbeto.features.locationselection.data.CityData
import com.valbeto.features.locationselection.data.RajyaData
import com.valbeto.features.locationselection.ui.CitySelectionFragment
import com.valbeto.features.locationselection.ui.RajyaSelectionFragment
import com.valbeto.features.explore.data.repository.ExploreData
import com.valbeto.features.explore.ui.ExploreFragment
import com.valbeto.features.mediapreview.ui.MediaPreviewImageFragment
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTabItemFragment
import com.valbeto.features.newsfeed.feed.ui.SeriesWidgetViewHolder
import com.valbeto.features.newsfeed.feed.ui.imagestory.ImageStoryGalleryViewHolder
import com.valbeto.features.newsfeed.feed.ui.videoimagegallery.VideoImageGalleryViewHolder
import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity
import com.valbeto.features.ralmeto.ui.RalmetoFragment
import com.valbeto.features.search.ui.SearchFeedViewPagerHostFragment
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment
import com.valbeto.libraries.actions.data.NewsTrendingTopicDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui.ImageStoryItem
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.GalleryItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import com.valbeto.library.web.ui.WebViewFragment
import kotlinx.coroutines.launch
import com.valbeto.libraries.cityselectioncommon.data.repository.CityData as CommonCityData

/**
 * target and kind are fixed for the life of the instance, and nothing checks that they belong
 * together except the casts in invoke.
 */
class SwitchedCallback(
    private val target: Any,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // Only the entry with item id 2 opens the article, with false passed to
                // openArticle.
                val menuItem = second as PopupMenuItem
                if (menuItem.itemId == 2) {
                    (target as BaseImageStoryFragment).openArticle(false)
                }
                Unit
            }
            1 -> {
                val input = first as CharSequence
                // Kind 1 treats target as a set of single-character delimiters, matched
                // case-sensitively. For input "a,b;c" with [',', ';'] and start 2, it finds ';' at
                // 3 and returns Pair(3, 1); the length is always 1.
                val findFirstOf = input.indexOfAny(target as CharArray, second as Int, false)
                if (findFirstOf >= 0) {
                    Pair(findFirstOf, 1)
                } else {
                    null
                }
            }
            2 -> {
                val input = first as CharSequence
                val startIndex = second as Int
                val delimiters = target as List<String>
                // singleOrNull is non-null only when the list has exactly one element, and then a
                // plain indexOf is enough. For ["--"] in "a--b" from 0, it yields (1, "--"), which
                // becomes (1, 2).
                val triple = if (delimiters.singleOrNull() != null) {
                    val delimiter = delimiters.single()
                    val index = input.indexOf(delimiter, startIndex, false)
                    if (index >= 0) {
                        Pair(index, delimiter)
                    } else {
                        null
                    }
                } else {
                    // A negative start is clamped to 0, and the scan runs up to and including
                    // input.length. At each position the first delimiter in list order that
                    // matches wins, so with ["a", "ab"] the text "ab" matches "a".
                    val drop = maxOf(startIndex, 0)
                    val rangesDelimitedBy = drop..input.length
                    var found: Pair<Int, String>? = null
                    for (currentIndex in rangesDelimitedBy) {
                        val nextPair = delimiters.firstOrNull { delimiter ->
                            if (input is String) {
                                delimiter.regionMatches(0, input, currentIndex, delimiter.length, false)
                            } else {
                                delimiter.regionMatches(0, input, currentIndex, delimiter.length, false)
                            }
                        }
                        if (nextPair != null) {
                            found = Pair(currentIndex, nextPair)
                            break
                        }
                    }
                    found
                }
                // The matched delimiter is reduced to its length, so callers get the same (start,
                // length) shape as kind 1.
                triple?.let { Pair(it.first, it.second.length) }
            }
            3 -> {
                val position = first as Int
                val event = second as Consumption
                // Position -1 is treated as no item, and the event is dropped without calling the
                // listener.
                if (position != -1) {
                    val holder = target as ActionItemHolder
                    holder.listener.onEvent(position, holder.item, event)
                }
                Unit
            }
            4 -> {
                val city = second as CityData
                val fragment = target as CitySelectionFragment
                val viewModel = fragment.getViewModel()
                // The current search text is tracked before the coroutine that handles the chosen
                // city is launched.
                viewModel.trackSearch(fragment.binding!!.searchInput.text.toString())
                val viewModel2 = fragment.getViewModel()
                // Launching in viewModelScope ties the coroutine to the view model, so it is
                // cancelled when the view model is cleared.
                viewModel2.viewModelScope.launch(block = CitySelectionLambda(viewModel2, city))
                Unit
            }
            5 -> {
                val rajya = second as RajyaData
                val viewModel = (target as RajyaSelectionFragment).getViewModel()
                viewModel.viewModelScope.launch(block = RajyaLoadCollector(viewModel, rajya))
                Unit
            }
            6 -> {
                val filePathCallback = first as ValueCallback<Array<Uri>>?
                val value = second as WebChromeClient.FileChooserParams?
                val fragment = target as WebViewFragment
                // The callback is kept on the fragment before the picker starts, so it outlives
                // this call.
                fragment.filePathCallback = filePathCallback
                val empty = LoggerHolder.logger
                // The log message is built only when at least one handler is registered.
                if (LoggerHolder.handlers.isNotEmpty()) {
                    empty.log(
                        2,
                        null,
                        "FileChooserParams " + (value?.title ?: null) + " " + (value?.filenameHint
                            ?: null) + " " + value?.acceptTypes?.joinToString()
                    )
                }
                val addCategory = Intent("android.intent.action.GET_CONTENT")
                    .addCategory("android.intent.category.OPENABLE")
                addCategory.setType("*/*")
                value?.acceptTypes?.let {
                    addCategory.putExtra("android.intent.extra.MIME_TYPES", it)
                }
                fragment.startActivityForResult(addCategory, 1)
                true
            }
            7 -> {
                val index = first as Int
                val topic = second as TrendingTopicData
                val viewModel = (target as SearchFeedViewPagerHostFragment).getViewModel()
                val id = topic.id.toString()
                // The title falls back from the English name to the display name, and then to an
                // empty string.
                val str = topic.nameEn ?: (topic.displayName ?: "")
                val tracker = viewModel.searchTelemetry
                val current = tracker.screenInfo.current
                // The index is sent 1-based, so the first topic at index 0 is tracked as 1.
                val pairArr = kotlin.arrayOf(
                    Pair("Source", current),
                    Pair("Index", Integer.valueOf(index + 1)),
                    Pair("Topic ID", id),
                    Pair("Content Title", str),
                )
                tracker.trackEvent("Search Topic Clicked", mapOf(*pairArr))
                // postValue allows this to run off the main thread. The deep link is wrapped in an
                // Event for the observer.
                viewModel.navigationLiveData.postValue(
                    Event(
                        
                            NewsTrendingTopicDeepLinkData(
                                topic.id.toString(),
                                topic.displayName,
                                topic.nameEn,
                                viewModel.screenInfo.current,
                                viewModel.screenInfo.section
                            ).toDeepLink()
                    )
                )
                Unit
            }
            8 -> {
                val event = second as VideoEvent
                val fragment = target as MiraRixFragment
                // For a consumption event, ordinal 0 hides the content layout (8 is View.GONE),
                // tracks the request time and logs "Video Offering Consumed", while ordinal 1 only
                // reads isResumed. Any other ordinal, and any event that is not a PlaybackAction
                // or ScreenEvent2, throws NoWhenBranchException.
                if (event is ConsumptionEvent) {
                    val ordinal = event.type.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw NoWhenBranchException()
                        }
                        fragment.isResumed
                    } else {
                        (fragment.binding!!.contentLayout as LinearLayout).visibility = 8
                        val miraRixData2: MiraRixData? = fragment.miraRixData
                        // The tracked duration is the time since startTimeMillis; a start of 1000
                        // and a current time of 3500 send 2500 with the data id. Nothing is
                        // tracked when miraRixData is null.
                        if (miraRixData2 != null) {
                            fragment.getViewModel()
                                .trackMiraRixRequest(System.currentTimeMillis() - fragment.startTimeMillis, miraRixData2.id)
                        }
                        fragment.getViewModel().miraRixTelemetry
                        TrackingManager.state.track("Video Offering Consumed")
                    }
                } else if (event !is PlaybackAction && event !is ScreenEvent2) {
                    throw NoWhenBranchException()
                }
                Unit
            }
            9 -> {
                val position = first as Int
                val data = second as CommonCityData
                val fragment = target as NewsFeedTabItemFragment
                // The delegated call's result becomes the return value of invoke, and kinds 10 to
                // 12 do the same.
                NewsFeedTabItemFragment.onCitySelected(fragment, position, data)
            }
            10 -> {
                val position = first as Int
                val newsFeedParsedDataModel = second as NewsFeedParsedDataModel
                val holder = target as SeriesWidgetViewHolder
                SeriesWidgetViewHolder.onItemCardClicked(holder, position, newsFeedParsedDataModel)
            }
            11 -> {
                val position = first as Int
                val storyItem = second as ImageStoryItem
                val holder = target as ImageStoryGalleryViewHolder
                ImageStoryGalleryViewHolder.onStoryItemClicked(holder, position, storyItem)
            }
            12 -> {
                val position = first as Int
                val galleryItem = second as GalleryItem
                val holder = target as VideoImageGalleryViewHolder
                VideoImageGalleryViewHolder.onAdapterItemClick(holder, position, galleryItem)
            }
            13 -> {
                val exploreData = second as ExploreData
                val viewModel = (target as ExploreFragment).getViewModel()
                // The load coroutine is launched before the search is tracked with the source
                // "Auto".
                viewModel.viewModelScope.launch(block = ExploreLoadSuspend(viewModel, exploreData))
                viewModel.trackSearch(exploreData.title, "Auto")
                Unit
            }
            14 -> {
                val menuItem = second as PopupMenuItem
                // As in the other menu branches, only the entry with item id 2 triggers the share.
                if (menuItem.itemId == 2) {
                    (target as ImageViewHolder).sendMessage(ShareClicked(false))
                }
                Unit
            }
            15 -> {
                val menuItem = second as PopupMenuItem
                if (menuItem.itemId == 2) {
                    (target as MediaPreviewImageFragment).onShareClicked(false)
                }
                Unit
            }
            16 -> {
                val ralmeToData = second as RalmetoInfoEntity
                val fragment = target as RalmetoFragment
                // The view model is read once and used for both the tracking and the content
                // update.
                val ralmeToViewModel = fragment.viewModel.value
                val ralmetoDeepLinkData = fragment.ralmetoNativeDeepLinkData
                val rashiName = ralmeToData.engName
                val deepLinkUrl = ralmetoDeepLinkData.detailUrl
                val tracker = ralmeToViewModel.ralmetoTelemetry
                val current = tracker.screenInfo.current
                val section = tracker.screenInfo.section
                TrackingManager.trackEvent(
                    "Ralmeto Opened",
                    mapOf(
                        Pair("Source", current),
                        Pair("Source Section", section),
                        Pair("Moonsign", rashiName)
                    ),
                    TrackingOptions(true, true, false, false)
                )
                // The item id is appended to detailUrl and the whole string is then passed to
                // Uri.encode, which also escapes ':' and '/'. The deep link therefore carries the
                // URL fully percent-encoded.
                ralmeToViewModel.ralmetoContent.value = Event(
                    WebFullDeepLinkData(
                        Uri.encode(deepLinkUrl + ralmeToData.ralmetoId),
                        ralmeToViewModel.screenInfo.current
                    )
                )
                Unit
            }
            else -> {
                // Any kind not matched above, including negative values, forwards a menu click to
                // the feed item holder, with first taken as the anchor View.
                val popupMenuItem = second as PopupMenuItem
                (target as FeedItemViewHolder).onMenuItemClicked(first as View, popupMenuItem)
                Unit
            }
        }
    }
}
