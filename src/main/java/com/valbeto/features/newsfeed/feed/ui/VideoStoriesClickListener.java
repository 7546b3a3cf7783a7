package com.valbeto.features.newsfeed.feed.ui;

import android.view.View;

/**
 * Shares one listener class across three views of a VideoStoriesViewHolder. The action code
 * selects which static handler receives the click.
 */
public final class VideoStoriesClickListener implements View.OnClickListener {
  public final int action;

  public final VideoStoriesViewHolder holder;

  public VideoStoriesClickListener(final VideoStoriesViewHolder holder, final int action) {
      this.action = action;
    this.holder = holder;
  }

  @Override
  public final void onClick(final View view) {
      // 0 is view-more and 1 is the first story. Every other value, not just 2, goes to the second
      // story's handler.
      switch (action) {
        case 0: VideoStoriesViewHolder.onViewMoreClicked(
        holder,view);
        break;
        case 1: VideoStoriesViewHolder.onVideoStory1Clicked(
        holder,view);
        break;
        default: VideoStoriesViewHolder.onVideoStory2Clicked(
        holder,view);
        break;
    }
  }
}
