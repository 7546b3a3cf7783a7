/*
 * Drag callback for a side sheet driven by ViewDragHelper. It decides which view may be captured
 * and limits movement to a horizontal band. It keeps a coplanar sibling's margin in step with the
 * sheet, and on release it picks a state to settle to. Edge-dependent numbers come from the
 * behavior's sheetDelegate: kind 0 uses one formula and any other kind uses a mirrored one, so
 * most methods branch on that kind.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

public final class SideSheetDragCallback extends ViewDragHelper.Callback {
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior) {
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int i, int dx) {
        // The allowed left positions are [-childWidth, innerMargin] for kind 0 and
        // [expandedOffset, parentWidth] otherwise; with kind 0, childWidth 300 and innerMargin 0,
        // a proposed left of -400 clamps to -300.
        SideSheetBehavior sideSheetBehavior = this.behavior;
        LazyFactory lazyFactory = sideSheetBehavior.sheetDelegate;
        int min;
        switch (lazyFactory.kind) {
            case 0:
                min = -lazyFactory.sheetBehavior.childWidth;
                break;
            default:
                min = lazyFactory.getExpandedOffset();
                break;
        }
        LazyFactory lazyFactory2 = sideSheetBehavior.sheetDelegate;
        int max;
        switch (lazyFactory2.kind) {
            case 0:
                max = lazyFactory2.sheetBehavior.innerMargin;
                break;
            default:
                max = lazyFactory2.sheetBehavior.parentWidth;
                break;
        }
        return MathUtils.clamp(i, min, max);
    }

    @Override
    public final int clampViewPositionVertical(View view, int i, int dy) {
        // Returning the current top keeps the sheet from moving vertically.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // The drag range is the sheet width plus its inner margin; 300 plus 16 gives 316.
        return sideSheetBehavior.childWidth + sideSheetBehavior.innerMargin;
    }

    @Override
    public final void onViewDragStateChanged(int i) {
        // Drag state 1 is ViewDragHelper's dragging state, and the sheet switches to its own state
        // 1 only when draggable is set.
        if (i == 1) {
            SideSheetBehavior sideSheetBehavior = this.behavior;
            if (sideSheetBehavior.draggable) {
                sideSheetBehavior.setStateInternal(1);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int i, int top, int dx, int dy) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        Reference reference = sideSheetBehavior.coplanarSiblingViewRef;
        // The sibling is held through a Reference that may be empty or cleared, and in that case
        // the margin update is skipped.
        View view2 = reference != null ? (View) reference.get() : null;
        if (view2 != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
            if (marginLayoutParams != null) {
                LazyFactory lazyFactory = sideSheetBehavior.sheetDelegate;
                int left = view.getLeft();
                int right = view.getRight();
                switch (lazyFactory.kind) {
                    case 0:
                        // For kind 0 the sibling's left margin follows the sheet's right edge; a
                        // sheet right edge of 250 gives leftMargin 250.
                        if (left <= lazyFactory.sheetBehavior.parentWidth) {
                            marginLayoutParams.leftMargin = right;
                        }
                        break;
                    default:
                        int parentWidth = lazyFactory.sheetBehavior.parentWidth;
                        if (left <= parentWidth) {
                            // For other kinds the right margin is the gap between the sheet's left
                            // edge and the parent's width; parentWidth 1080 and left 780 give 300.
                            marginLayoutParams.rightMargin = parentWidth - left;
                        }
                        break;
                }
                // Setting the params again makes the sibling lay out with the new margin.
                view2.setLayoutParams(marginLayoutParams);
            }
        }
        Set set = sideSheetBehavior.callbacks;
        // With no registered callbacks the method ends after the sibling update.
        if (set.isEmpty()) {
            return;
        }
        LazyFactory lazyFactory2 = sideSheetBehavior.sheetDelegate;
        switch (lazyFactory2.kind) {
            case 0:
                lazyFactory2.getHiddenOffset();
                lazyFactory2.getExpandedOffset();
                break;
            default:
                int parentWidth = lazyFactory2.sheetBehavior.parentWidth;
                lazyFactory2.getExpandedOffset();
                break;
        }
        Iterator it = set.iterator();
        if (it.hasNext()) {
            // a registered callback cannot be cast to the expected callback type
            it.next();
            throw new ClassCastException();
        }
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        // Settles to state 5 unless one of the branches below picks state 3.
        boolean z;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (sideSheetBehavior.sheetDelegate.kind) {
            case 0:
                // A release with velocity in the direction kind selects (positive x for kind 0,
                // negative otherwise) chooses state 3 at once.
                if (xVelocity > 0.0f) {
                    z = true;
                    break;
                } else {
                    z = false;
                    break;
                }
            default:
                if (xVelocity < 0.0f) {
                    z = true;
                    break;
                } else {
                    z = false;
                    break;
                }
        }
        int i = 5;
        if (!z) {
            LazyFactory lazyFactory = sideSheetBehavior.sheetDelegate;
            switch (lazyFactory.kind) {
                case 0:
                    // The edge position is pushed forward by velocity times hideFriction and
                    // compared with 0.5; left -200 with velocity -1000 and friction 0.1 gives an
                    // absolute value of 300, so the test is true.
                    z = Math.abs(((float) view.getLeft()) + (xVelocity * lazyFactory.sheetBehavior.hideFriction)) > 0.5f;
                    break;
                default:
                    z = Math.abs(((float) view.getRight()) + (xVelocity * lazyFactory.sheetBehavior.hideFriction)) > 0.5f;
                    break;
            }
            if (z) {
                switch (sideSheetBehavior.sheetDelegate.kind) {
                    case 0:
                        // A mostly horizontal fling faster than 500 keeps state 5.
                        z = Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500.0f;
                        break;
                    default:
                        z = Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500.0f;
                        break;
                }
                if (!z) {
                    LazyFactory lazyFactory2 = sideSheetBehavior.sheetDelegate;
                    switch (lazyFactory2.kind) {
                        case 0:
                            // A slower release compares an edge with a midpoint. For other kinds,
                            // expandedOffset 780 and parentWidth 1080 give 930, so a left edge of
                            // 950 keeps state 5 and a left edge of 900 picks state 3.
                            z = view.getRight() < (lazyFactory2.getExpandedOffset() - lazyFactory2.getHiddenOffset()) / 2;
                            break;
                        default:
                            z = view.getLeft() > (lazyFactory2.getExpandedOffset() + lazyFactory2.sheetBehavior.parentWidth) / 2;
                            break;
                    }
                    if (!z) {
                        i = 3;
                    }
                }
            } else {
                // When the projected edge is near zero and the release is not a clear horizontal
                // fling, the sheet goes to whichever offset its left edge is nearer. Left 800 with
                // expanded offset 780 and hidden offset 1080 gives 20 against 280, so state 3.
                if (xVelocity == 0.0f || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                    int left = view.getLeft();
                    if (Math.abs(left - sideSheetBehavior.sheetDelegate.getExpandedOffset()) < Math.abs(left - sideSheetBehavior.sheetDelegate.getHiddenOffset())) {
                        i = 3;
                    }
                }
            }
        } else {
            i = 3;
        }
        sideSheetBehavior.startSettling(view, i, true);
    }

    @Override
    public final boolean tryCaptureView(View view, int i) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // No capture starts while the sheet is already in state 1.
        if (sideSheetBehavior.state == 1) {
            return false;
        }
        Reference reference = sideSheetBehavior.viewRef;
        // Only the view tracked through viewRef can be captured, and a cleared reference blocks
        // capture.
        return reference != null && reference.get() == view;
    }
}
