/*
 * Turns ViewPager2 page selections into three ordered PageSelectionHandler callbacks: pre
 * (previous position and fragment), selected (new position and item), then post (new position and
 * fragment). It also keeps the adapter's currentFragmentRef pointing at the fragment of the
 * selected page.
 */
package app.tabs.viewpager;

import logging.Logger;
import logging.LoggerHolder;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

public final class FragmentPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ViewPagerTabHandler adapter;
    public final PageSelectionHandler selectionHandler;

    public FragmentPageChangeListener(
            ViewPagerTabHandler adapter,
            PageSelectionHandler selectionHandler) {
        super();
        this.adapter = adapter;
        this.selectionHandler = selectionHandler;
    }

    @Override
    public final void onPageSelected(int position) {

        // A negative position or an empty adapter skips every callback, so the handler's last
        // position and item stay unchanged.
        if (position < 0 || adapter.getItemCount() == 0)
            return;

        // Runs before currentFragmentRef is replaced, so the pre-callback still sees the
        // previously selected fragment.
        selectionHandler.onPrePageSelected(selectionHandler.getLastPosition(), adapter.currentFragmentRef);

        // Get fragment from viewPager2adapter
        Fragment fragment = null;
        BaseTabFragmentAdapter fragmentAdapter = adapter.viewPager2Adapter;
        if (fragmentAdapter != null) {
            final long itemID = fragmentAdapter.getItemId(position);
            String f = "f";
            // The tag is "f" followed by the item id, so id 7 looks up "f7".
            fragment = fragmentAdapter.getFragmentManager().findFragmentByTag(f + itemID);
        }
        // Holds null when there is no adapter or no fragment with that tag yet.
        adapter.currentFragmentRef = new WeakReference<>(fragment);
        selectionHandler.onPageSelected(position,adapter.getItem(position));
        selectionHandler.onPostPageSelected(position, adapter.currentFragmentRef);

        Logger logger = LoggerHolder.logger;
        if (LoggerHolder.sinks.length > 0) {
            WeakReference<Fragment> reference = adapter.currentFragmentRef;
            logger.log(2, null, "registerOnPageChangeCallback : "
                    + (reference != null ? reference.get() : null));
        }

    }
}
