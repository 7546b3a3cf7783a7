/*
 * Routes clicks on a story vertical image item to one of two static handlers on
 * StoryVerticalImageItemViewHolder, passing along the stored holder, the stored model and the
 * clicked view.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.view.View;

import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel;

public final class StoryVerticalImageClickListener implements View.OnClickListener {
  public final int action;
  public final StoryVerticalImageItemViewHolder holder;
  public final NewsFeedParsedDataModel model;

  public StoryVerticalImageClickListener(
    final StoryVerticalImageItemViewHolder holder, final NewsFeedParsedDataModel model, final int action) {
    this.action = action;
    this.holder = holder;
    this.model = model;
  }

  @Override
  public final void onClick(final View view) {
    // Only 0 selects onBindWithMenuClick; any other code, for example 1 or -1, falls through to
    // onBindMenuClick.
    switch (action) {
      case 0: StoryVerticalImageItemViewHolder.onBindWithMenuClick(
      holder,model,view);
      break;
      default: StoryVerticalImageItemViewHolder.onBindMenuClick(
      holder,model,view);
      break;
    }
  }
}
