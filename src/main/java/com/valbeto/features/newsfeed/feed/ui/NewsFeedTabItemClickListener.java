/*
 * Click listener that passes the fragment, the captured category info and the clicked view to one
 * of two static NewsFeedTabItemFragment empty-view handlers.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.view.View;

import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel;

public final class NewsFeedTabItemClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int variant;
    public final NewsFeedTabItemFragment fragment;
    /**
     * Fixed at construction, so the listener always reports the category it was created for, not
     * whatever the fragment shows at click time.
     */
    public final CategoryInfoParcel categoryInfo;

    public NewsFeedTabItemClickListener(NewsFeedTabItemFragment fragment, CategoryInfoParcel categoryInfo, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.categoryInfo = categoryInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                NewsFeedTabItemFragment.onEmptyViewActionClicked(fragment, categoryInfo, view);
                return;
            default:
                NewsFeedTabItemFragment.onEmptyLocationViewActionClicked(fragment, categoryInfo, view);
                return;
        }
    }
}
