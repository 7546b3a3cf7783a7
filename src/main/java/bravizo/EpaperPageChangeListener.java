/*
 * Forwards ViewPager page selections to the detail fragment and ignores scroll callbacks.
 */
package bravizo;

import androidx.viewpager.widget.ViewPager;

import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment;

public final class EpaperPageChangeListener implements ViewPager.OnPageChangeListener {
    public final EpaperDetailFragment fragment;

    public EpaperPageChangeListener(EpaperDetailFragment epaperDetailFragment) {
        this.fragment = epaperDetailFragment;
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int i2) {
    }

    public final void onPageSelected(int i) {
        EpaperDetailFragment epaperDetailFragment = this.fragment;
        // The layout is refreshed for the orientation before the page view is tracked, and the
        // selected position is passed on unchanged.
        epaperDetailFragment.updateLayoutForOrientation();
        epaperDetailFragment.trackPageView(i);
    }
}
