/*
 * Animator listener that shrinks an adjacent view's margin from startMargin to zero while a
 * ValueAnimator runs. On each frame it hands the interpolated margin to the sheet delegate and
 * asks for a new layout.
 */
package sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import animation.Interpolation;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ViewGroup.MarginLayoutParams layoutParams;
    public final int startMargin;
    public final View view;
    public final SideSheetBehavior behavior;

    public SideSheetAnimationUpdater(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int i, View view) {
        this.behavior = sideSheetBehavior;
        this.layoutParams = marginLayoutParams;
        this.startMargin = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LazyFactory lazyFactory = this.behavior.sheetDelegate;
        // Interpolates from startMargin toward 0 by the animated fraction; startMargin 200 at
        // fraction 0.25 gives 150.
        int margin = Interpolation.lerp(valueAnimator.getAnimatedFraction(), this.startMargin, 0);
        lazyFactory.updateAdjacentMargin(this.layoutParams, margin);
        // The margin change appears only after a layout pass, so layout is requested on every
        // frame.
        this.view.requestLayout();
    }
}
