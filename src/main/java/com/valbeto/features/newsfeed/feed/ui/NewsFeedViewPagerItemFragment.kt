/*
 * Shows one news category as a page of a view pager. newInstance writes the category into the
 * arguments bundle, and getFeedSourceNewsFeedFragmentData reads it back into a
 * FeedSource.Category. The overridden screen-info, observer and toolbar hooks accept only that
 * Category source and throw IllegalStateException for any other. When shouldHandleBack is set, a
 * back callback is registered against the view lifecycle, switched on and off in onResume and
 * onPause, and removed in onDestroyView. Tab-change events from the view model are passed on to
 * the parent fragment.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import bundle.decodeTo as decode
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import logging.Logger
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.screen3.ScreenInfo

internal class NewsFeedViewPagerItemFragment : BaseNewsFeedFragment() {

    /**
     * Stays null unless shouldHandleBack registered a callback, so the null-safe calls in
     * onResume, onPause and onDestroyView then do nothing.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    // Back first scrolls the list to top; only then is it passed on to the activity
    private fun initBackPressedCallback() {
        val callback =
            object : OnBackPressedCallback(false) {

                override fun handleOnBackPressed() {
                    if (scrollListToTop()) {
                        Logger.v("initBackPressedCallback  scrollListToTop")
                    } else {
                        // The callback is disabled before the activity handles back, so the
                        // dispatcher does not send the same press back into this callback again.
                        // The next onResume turns it back on.
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }
        onBackPressedCallback = callback
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    private fun initTabChangeRequestObserver() {
        newsFeedViewModel.tabChangeRequestLiveData.observe(
            viewLifecycleOwner
        ) { event ->
            val tabChangeRequestData: TabChangeRequestData =
                event.getContentIfNotHandled() ?: return@observe
            requestForTabChange(tabChangeRequestData)
        }
    }

    private fun requestForTabChange(tabChangeRequestData: TabChangeRequestData) {
        (parentFragment as? ViewPagerHostCallback)?.requestTabChange(
            tabChangeRequestData
        )
    }

    override fun getFeedSourceNewsFeedFragmentData(): FeedSource {
        // Reads keys that newInstance wrote. A catId of "12" becomes 12L, and a non-numeric id
        // becomes -1L. If shouldHandleBack is absent it reads as false, and a missing
        // parentCategoryInfo reads as null.
        val newsCategoryDeepLinkData: NewsCategoryDeepLinkData =
            requireArguments().decode<NewsCategoryDeepLinkData>()
        return FeedSource.Category(
            categoryInfo = CategoryInfoParcel(
                catId = newsCategoryDeepLinkData.catId.toLongOrNull() ?: -1L,
                categoryDisplayName = newsCategoryDeepLinkData.catDisplayName,
                catEngName = newsCategoryDeepLinkData.catEngName,
                position = newsCategoryDeepLinkData.position.toString(),
                source = newsCategoryDeepLinkData.source,
                shouldHandleBack = requireArguments().getBoolean("shouldHandleBack"),
                parentCategoryInfoParcel = requireArguments().getParcelable<CategoryInfoParcel>(
                    "parentCategoryInfo"
                ),
                subSource = newsCategoryDeepLinkData.subSource
            )
        )
    }

    override fun getScreenInfo(feedSource: FeedSource): ScreenInfo {
        return if (feedSource is FeedSource.Category) {
            ScreenInfo(
                prev = feedSource.categoryInfo.source,
                current = feedSource.categoryInfo.catEngName.orEmpty(),
                section = this.getSourceSection()
            )
        } else throw IllegalStateException("FeedSource should be of type FeedSource.Category")
    }

    override fun initUIObservers(feedSource: FeedSource): Boolean {
        if (feedSource is FeedSource.Category) {
            if (feedSource.categoryInfo.shouldHandleBack)
                initBackPressedCallback()
            initTabChangeRequestObserver()
            // The tab observer is always set up, but the back callback only when shouldHandleBack
            // is true. The result comes straight from initMainListUIObservers.
            return initMainListUIObservers()
        }
        throw IllegalStateException("FeedSource should be of type FeedSource.Category")
    }

    override fun setupToolbar(
        toolbar: MaterialToolbar,
        feedSource: FeedSource,
        screenInfo: ScreenInfo,
        appbar: AppBarLayout
    ) {
        if (feedSource is FeedSource.Category) {
            // The toolbar is hidden in both branches. Only home categories keep the app bar
            // visible.
            if (feedSource.categoryInfo.isHome) {
                appbar.visibility = View.VISIBLE
                toolbar.visibility = View.GONE
            } else {
                appbar.visibility = View.GONE
                toolbar.visibility = View.GONE
            }
        } else throw IllegalStateException("FeedSource should be of type FeedSource.Category")
    }

    override fun onDestroyView() {
        // The callback is removed and cleared before super runs, so a recreated view never toggles
        // a stale callback.
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // A non-forced header refresh is started each time the fragment starts.
        newsFeedViewModel.startHeaderRefresh(isForced = false)
    }

    override fun onResume() {
        super.onResume()
        Logger.v("NewsFeedViewPagerItemFragment: - onResume")
        // Back is intercepted only while the page is resumed.
        onBackPressedCallback?.isEnabled = true
    }

    override fun onPause() {
        onBackPressedCallback?.isEnabled = false
        Logger.v("NewsFeedViewPagerItemFragment: - onPause")
        super.onPause()
    }

    companion object {
        /**
         * The id and position are stored as strings, and getFeedSourceNewsFeedFragmentData parses
         * them back. The key names here must match what is read there.
         */
        fun newInstance(
            feedCategory: FeedCategory,
            position: Int,
            source: String,
            shouldHandleBack: Boolean = false,
            parcel: CategoryInfoParcel? = null
        ): Fragment {
            return NewsFeedViewPagerItemFragment().apply {
                arguments = Bundle().apply {
                    putString("catId", feedCategory.id.toString())
                    putString("catDisplayName", feedCategory.displayName)
                    putString("catEngName", feedCategory.nameEn)
                    putString("position", position.toString())
                    putString("source", source)
                    putBoolean("shouldHandleBack", shouldHandleBack)
                    putParcelable("parentCategoryInfo", parcel)
                }
            }
        }
    }

}
