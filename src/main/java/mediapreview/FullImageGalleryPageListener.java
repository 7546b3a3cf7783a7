/*
 * Reacts to page changes in the gallery's ViewPager2. Each newly selected position is logged,
 * pushed into the view model's UI state as a one-shot selection event carrying index and total,
 * and counted in the fragment's viewedPageCount. The event is sent only when the view model's
 * events list holds a value, and the new state is a copy of the current one with just the event
 * changed.
 */
package mediapreview;

import logging.Logger2;

import logging.LoggerHolder;

import text.StringUtils;

import androidx.concurrent.futures.StringOutlines;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.base.Event;

import com.valbeto.features.mediapreview.ui.FullImageGalleryFragment;

import java.util.List;

public final class FullImageGalleryPageListener extends ViewPager2.OnPageChangeCallback {
    public final FullImageGalleryFragment fragment;

    public FullImageGalleryPageListener(FullImageGalleryFragment fullImageGalleryFragment) {
        this.fragment = fullImageGalleryFragment;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        GalleryViewModel viewModel = this.fragment.getViewModel();
        // Throws NullPointerException if the fragment returns no view model, before any state is
        // touched.
        viewModel.getClass();
        Logger2 logger2 = LoggerHolder.logger;
        logger2.getClass();
        int length = LoggerHolder.delegates.length;
        // Messages are built only when a logging delegate is registered, which skips the string
        // work otherwise.
        if (length > 0) {
            logger2.log(2, null, StringUtils.withPrefix(i, "onItemSelected -> "));
        }
        // The event's total is this list's size; while the list has no value, no event is sent.
        List list = (List) viewModel.events.getValue();
        if (list != null) {
            if (LoggerHolder.delegates.length > 0) {
                logger2.log(2, null, StringOutlines.concatNumbers(i, list.size(), " onItemSelected -> ", " sending event to ui, total : "));
            }
            // When the UI state has no value, null is set again in place of a new state.
            MutableLiveData mutableLiveData = viewModel.uiStateMutable;
            GalleryUiState galleryUiState = (GalleryUiState) mutableLiveData.getValue();
            // copy of the current state with only the selection event replaced
            mutableLiveData.setValue(galleryUiState != null ? GalleryUiState.copyWith(galleryUiState, null, new Event(new SelectionChangeUiState(i, list.size())), null, 5) : null);
        }
        FullImageGalleryFragment fullImageGalleryFragment = this.fragment;
        // Keeps the furthest page reached, counted from 1: selecting index 4 after index 2 gives
        // 5, and going back to index 1 keeps 5.
        fullImageGalleryFragment.viewedPageCount = Math.max(i + 1, fullImageGalleryFragment.viewedPageCount);
    }
}
