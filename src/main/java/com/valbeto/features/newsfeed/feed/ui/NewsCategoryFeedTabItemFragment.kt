/*
 * Shows a category feed as a tab item. When the base fragment passes in the view, the category
 * parcel and the screen info, this class shows the app bar, sets the toolbar title to the
 * category's display name and makes the back arrow navigate up. Each resume checks a logged flag
 * through the base class's accessors and sends the category-open analytics event only while that
 * flag is unset.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valbeto.features.newsfeed.R
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import logging.LoggerHolder
import app.screen3.ScreenInfo

class NewsCategoryFeedTabItemFragment : NewsFeedTabItemFragment() {
    private fun logScreenVisitAnalyticsOneTime() {
        if (!isCategoryVisitAnalyticsLogged()) {
            newsFeedTabItemViewModel.trackCategoryOpenEventOpenAsScreen()
            setCategoryVisitAnalyticsLogged(true)
        }
    }

    override fun onResume() {
        super.onResume()
        logScreenVisitAnalyticsOneTime()
    }

    override fun initUiComponent(
        view: View,
        categoryInfoParcelize: CategoryInfoParcel,
        screenInfo: ScreenInfo
    ) {
        val appbar = view.findViewById<AppBarLayout>(R.id.appbar)
        // Both views are looked up by id inside the given view, so the layout must contain appbar
        // and toolbar.
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        setupToolbar(
            toolbar = toolbar,
            parcel = categoryInfoParcelize,
            screenInfo = screenInfo,
            appbar
        )
    }

    private fun setupToolbar(
        toolbar: MaterialToolbar,
        parcel: CategoryInfoParcel,
        screenInfo: ScreenInfo,
        layout: AppBarLayout
    ) {
        val logger = LoggerHolder.logger
        // Only log when at least one logger is installed
        if (LoggerHolder.loggers.isNotEmpty()) {
            logger.log(2, null, "setupToolbar $screenInfo")
        }

        layout.visibility = View.VISIBLE
        // Unlike NewsCategoryFeedFragment, a null or empty display name is used as it is, with no
        // fallback to a view model value.
        toolbar.title = parcel.categoryDisplayName
        toolbar.setNavigationIcon(2131231086)
        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }
}
