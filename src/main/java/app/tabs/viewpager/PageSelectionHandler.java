package app.tabs.viewpager;

import logging.Logger;
import logging.LoggerHolder;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

/**
 * Remembers the previously selected page and item, so that subclasses receive both the new and the
 * old selection in one callback. The pre and post hooks do nothing unless overridden, and the page
 * change callback is only stored here for callers to get and set.
 */
public abstract class PageSelectionHandler<T> {
    public final int getLastPosition() {
        return lastPosition;
    }

    /**
     * Starts at NO_POSITION (-1), so the first selection reports -1 and a null last item.
     */
    private int lastPosition = RecyclerView.NO_POSITION;

    private T lastSelectedItem;

    public abstract void onPageSelected(
            int position, T item,
            T lastSelectedItem,
            int lastPosition);

    public void onPrePageSelected(int position, WeakReference<Fragment> field) {
        // Default implementation does nothing
    }

    public void onPostPageSelected(int position, WeakReference<Fragment> field) {
        // Default implementation does nothing
    }

    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public final ViewPager2.OnPageChangeCallback getPageChangeCallback() {
        return pageChangeCallback;
    }

    public final void setPageChangeCallback(ViewPager2.OnPageChangeCallback pageChangeCallback) {
        this.pageChangeCallback = pageChangeCallback;
    }

    /**
     * The cast to T is unchecked, so an item of the wrong type only fails where the subclass uses
     * it as T.
     */
    @SuppressWarnings("unchecked")
    public final void onPageSelected(int position, Object item) {
        Logger logger = LoggerHolder.logger;
        if (LoggerHolder.sinks.length > 0) {
            logger.log(2, null,
                    " Viewpager2Handler current position " + position + " last position " + lastSelectedItem);
        }
        // The subclass is called before the fields are overwritten; this is what lets it see the
        // previous position and item rather than the new ones.
        onPageSelected(position, (T) item, lastSelectedItem, lastPosition);
        lastSelectedItem = (T) item;
        lastPosition = position;
    }

}
