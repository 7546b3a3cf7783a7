/*
 * Concrete tab fragment adapter that passes the tab handler, fragment manager and lifecycle to
 * BaseTabFragmentAdapter, and also keeps the handler in its own field.
 */
package app.tabs.viewpager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public final class StateFragmentAdapter extends BaseTabFragmentAdapter {
    public final ViewPagerTabHandler tabHandler;

    public StateFragmentAdapter(ViewPagerTabHandler adapter,
                         FragmentManager fragmentManager,
                         Lifecycle lifecycle) {
        super(  adapter, fragmentManager, lifecycle);
        this.tabHandler = adapter;
    }
}
