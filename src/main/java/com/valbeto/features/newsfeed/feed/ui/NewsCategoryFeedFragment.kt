/*
 * Shows a news feed for a single category. It decodes the fragment arguments into a category feed
 * source, and that source is then used to build the screen info and set up the toolbar.
 * getScreenInfo and setupToolbar both throw for any source that is not a category. The first
 * resume of each instance fires a category-open analytics event once.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import bundle.BundleDecoder
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.serialization.DeserializationStrategy
import app.nav.util.NavHelpers
import app.screen3.ScreenInfo

class NewsCategoryFeedFragment : BaseNewsFeedFragment() {
    /**
     * This is a plain field, not saved state, so a recreated fragment instance starts at false and
     * tracks the event again.
     */
    private var isAnalyticsLogged = false

    private fun logScreenVisitAnalyticsOneTime() {
        if (!isAnalyticsLogged) {
            newsFeedViewModel.trackCategoryOpenEventOpenAsScreen()
            isAnalyticsLogged = true
        }
    }

    override fun getFeedSourceNewsFeedFragmentData(): FeedSource {
        val deserializer: DeserializationStrategy<NewsCategoryDeepLinkData> =
            NewsCategoryDeepLinkData.serializer()
        // requireArguments throws if the fragment has no arguments bundle. Otherwise the bundle is
        // decoded with the deep-link data serializer.
        val data = BundleDecoder(requireArguments()).decodeSerializableValue(deserializer)
        // A missing or non-numeric id falls back to -1
        val categoryId = data.catId.toLongOrNull() ?: -1L
        // For example, catId "42" becomes 42L and "abc" becomes -1L. The names, position and
        // sources are copied into the parcel unchanged.
        val parcel = CategoryInfoParcel(
            categoryId,
            data.catDisplayName,
            data.catEngName,
            data.position,
            subSource = data.subSource,
            source = data.source
        )
        return FeedSource.Category(parcel)
    }

    override fun initUIObservers(feedSource: FeedSource): Boolean {
        // The feed source is not used here. Only the main list observers are started, and their
        // result is passed back.
        return initMainListUIObservers()
    }

    override fun onResume() {
        super.onResume()
        logScreenVisitAnalyticsOneTime()
    }

    override fun getScreenInfo(feedSource: FeedSource): ScreenInfo {
        // Any non-category source throws. After the check, the smart cast gives access to
        // categoryInfo.
        if (feedSource !is FeedSource.Category) {
            throw IllegalStateException("FeedSource should be of type FeedSource.Category")
        }
        // A null English category name is passed on as an empty string.
        return ScreenInfo(
            feedSource.categoryInfo.source,
            feedSource.categoryInfo.catEngName.orEmpty(),
            NavHelpers.getSourceSection(this)
        )
    }

    override fun setupToolbar(
        toolbar: MaterialToolbar,
        feedSource: FeedSource,
        screenInfo: ScreenInfo,
        appbar: AppBarLayout
    ) {
        appbar.visibility = View.VISIBLE
        toolbar.visibility = View.VISIBLE

        if (feedSource !is FeedSource.Category) {
            throw IllegalStateException("FeedSource should be of type FeedSource.Category")
        }

        val categoryDisplayName = feedSource.categoryInfo.categoryDisplayName
        // If the arguments carry no display name, the title follows the view model's
        // catDisplayName for as long as the view lives. Otherwise the title is set once.
        if (categoryDisplayName.isNullOrEmpty()) {
            newsFeedViewModel.catDisplayName.observe(viewLifecycleOwner) { displayName ->
                toolbar.title = displayName
            }
        } else {
            toolbar.title = categoryDisplayName
        }
        toolbar.setNavigationIcon(2131231086)
        // The navigation icon pops this destination through the nav controller.
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }
}
