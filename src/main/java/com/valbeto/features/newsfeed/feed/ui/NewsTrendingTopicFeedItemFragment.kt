/*
 * Shows a news feed for one trending topic with its app bar and toolbar hidden. newInstance stores
 * the topic fields as bundle arguments, and getFeedSourceNewsFeedFragmentData decodes them through
 * BundleDecoder into a FeedSource.TrendingTopics. getScreenInfo and setupToolbar both require that
 * source type. The category-open analytics event fires on the first onResume only, tracked by a
 * flag held on the fragment instance.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.nav.util.NavHelpers
import app.screen3.ScreenInfo
import com.valbeto.libraries.actions.data.NewsTrendingTopicDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.TrendingTopicInfoParcel
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import bundle.BundleDecoder
import kotlin.text.toLongOrNull as parseLong

internal class NewsTrendingTopicFeedItemFragment: BaseNewsFeedFragment() {
  /**
   * This is a plain instance field, so a recreated fragment starts at false and logs the event
   * again.
   */
  private var isAnalyticsLogged = false

  private fun logScreenVisitAnalyticsOneTime() {
    if (!isAnalyticsLogged) {
      newsFeedViewModel.trackCategoryOpenEventOpenAsScreen()
      isAnalyticsLogged = true
    }
  }

  override fun getFeedSourceNewsFeedFragmentData(): FeedSource {
    val data = BundleDecoder(requireArguments()).decodeSerializableValue(NewsTrendingTopicDeepLinkData.serializer())
    // The id arrives as a string. A non-numeric value such as "abc" becomes -1 instead of failing.
    val tId = data.id.parseLong() ?: -1L
    val trendingTopicInfo = TrendingTopicInfoParcel(tId, data.displayName, data.enName,
      data.source, data.subSource)
    return FeedSource.TrendingTopics(trendingTopicInfo)
  }

  override fun getScreenInfo(feedSource: FeedSource): ScreenInfo {
    check(feedSource is FeedSource.TrendingTopics) {
      "FeedSource should be of type FeedSource.TrendingTopics"
    }

    // enName may be null, in which case the current screen name is empty.
    return ScreenInfo(
      prev = feedSource.trendingTopicInfo.source,
      current = feedSource.trendingTopicInfo.enName.orEmpty(),
      section = NavHelpers.getSourceSection(this)
    )
  }

  override fun initUIObservers(feedSource: FeedSource): Boolean {
    return initMainListUIObservers()
  }

  override fun onResume() {
    super.onResume()
    logScreenVisitAnalyticsOneTime()
  }

  override fun setupToolbar(toolbar: MaterialToolbar, feedSource: FeedSource,
    screenInfo: ScreenInfo, appbar: AppBarLayout) {
    appbar.visibility = View.GONE
    toolbar.visibility = View.GONE

    // The views are hidden before the type check, so they stay hidden even when the check throws.
    check(feedSource is FeedSource.TrendingTopics) {
      "FeedSource should be of type FeedSource.TrendingTopics"
    }
  }

  companion object {
    private const val ARG_ID = "id"
    private const val ARG_DISPLAY_NAME = "displayName"
    private const val ARG_EN_NAME = "enName"
    private const val ARG_SOURCE = "source"
    private const val ARG_SUB_SOURCE = "subSource"

    fun newInstance(
      trendingTopicData: TrendingTopicData,
      source: String,
      subSource: String? = null
    ): Fragment {
      val fragment = NewsTrendingTopicFeedItemFragment()
      fragment.arguments = bundleOf(
        ARG_ID to trendingTopicData.id.toString(),
        ARG_DISPLAY_NAME to trendingTopicData.displayName,
        ARG_EN_NAME to trendingTopicData.nameEn,
        ARG_SOURCE to source,
        ARG_SUB_SOURCE to subSource
      )
      return fragment
    }
  }
}
