/*
 * A ViewPager2 page listener for the video detail screen that classifies each page change and
 * forwards it to the view model. On each selection it records the previous page on the fragment,
 * tags the new position as NONE, AUTO or MANUAL in savedStates, and clears the fragment's pending
 * position and initialized flag. It then asks the view model to play the selected page.
 */
package app.videodetail;

import androidx.viewpager2.widget.ViewPager2;

import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment;

import logging.Logger;
import logging.LoggerHolder;
import text.StringUtils;
import app.galnemex.ScrollType;
import videofeed.items.PlayMode;

public final class VideoDetailPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final VideoDetailFragment fragment;
    /**
     * Stays -1 until the first selection, so the first page is always tagged NONE.
     */
    public int lastPage = -1;

    public VideoDetailPageChangeCallback(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public void onPageSelected(int position) {
        ScrollType scrollType;
        super.onPageSelected(position);
        int previousPage = this.lastPage;
        VideoDetailFragment videoDetailFragment = this.fragment;
        videoDetailFragment.lastPosition = previousPage;
        // A set isInitialized forces NONE for just this one selection, because it is cleared
        // below.
        if (previousPage == -1 || videoDetailFragment.isInitialized) {
            scrollType = ScrollType.NONE;
        } else {
            // For example, with pendingPosition 4, landing on page 4 gives AUTO, while landing on
            // 5 gives MANUAL.
            scrollType = videoDetailFragment.pendingPosition == position ? ScrollType.AUTO : ScrollType.MANUAL;
        }
        videoDetailFragment.savedStates.put(position, scrollType);
        // Cleared after every selection, so an old pending position cannot mark a later swipe as
        // AUTO.
        videoDetailFragment.pendingPosition = -1;
        videoDetailFragment.isInitialized = false;
        this.lastPage = position;
        Logger logger = LoggerHolder.logger;
        if (LoggerHolder.trees.length > 0) {
            logger.log(2, null, StringUtils.concat(position, "onPageSelected: "));
        }
        videoDetailFragment.getViewModel().onPageChanged(position, PlayMode.PLAY);
    }
}
