package com.valbeto.features.newsfeed.feed.ui;

import android.view.View;

/**
 * Shares one listener class across three views of a VideoStoriesViewHolder. The action code
 * selects which message the holder sends for the click.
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
      // 0 is view-more and 1 is the first story. Every other value, not just 2, sends the second
      // story's click.
      switch (action) {
        case 0: holder.sendMessage(
        VideoStoriesViewHolder.ViewMoreVideoStoriesClicked.INSTANCE);
        break;
        case 1: holder.sendMessage(
        new VideoStoriesViewHolder.VideoStoryClicked(0));
        break;
        default: holder.sendMessage(
        new VideoStoriesViewHolder.VideoStoryClicked(1));
        break;
    }
  }
}
