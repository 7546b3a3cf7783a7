/*
 * Supplies a ViewPager2 with exactly one page, creating a new NotificationSectionFragment each
 * time createFragment runs for position 0; any other position throws IndexOutOfBoundsException
 * naming that position.
 */
package app.notification5;

import app.notifications.NotificationSectionFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class NotificationPagerAdapter extends FragmentStateAdapter {
    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        if (i != 0) {
            throw new IndexOutOfBoundsException("fragment requested for pos: " + i + " but item count is 1");
        }
        NotificationSectionFragment.Companion.getClass();
        return new NotificationSectionFragment();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return 1;
    }

    /**
     * The host fragment gives FragmentStateAdapter its child FragmentManager and lifecycle.
     */
    public NotificationPagerAdapter(Fragment fragment) {
        super(fragment);
    }
}
