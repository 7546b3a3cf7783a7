/*
 * Holds fourteen views of one screen, each handed in already found, and returns the
 * CoordinatorLayout through getRoot. Nothing is looked up, checked or copied here, so each field
 * is exactly the reference the constructor received.
 */
package ui.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ScreenLayoutBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final TextView bodyText;
    public final View bottomDivider;
    public final ImageView closeImage;
    public final View footerDivider;
    public final TextView footerText;
    public final View headerView;
    public final TextView labelText;
    public final ImageView logoImage;
    public final CoordinatorLayout rootView;

    public final TextView subtitleText;

    public final TextView titleText;

    public final MaterialToolbar toolbar;

    public final TextView valueText;

    /**
     * Parameters arrive in a different order from the field declarations. Nine of them are
     * TextView or plain View, so swapping two of the same type still compiles and only shows up as
     * the wrong view being updated at runtime.
     */
    public ScreenLayoutBinding(CoordinatorLayout rootView,
            MaterialButton actionButton, View headerView, ImageView logoImage,
            ImageView closeImage, MaterialToolbar toolbar,
            TextView titleText, TextView subtitleText, TextView bodyText,
            TextView labelText, TextView valueText, TextView footerText,
            View footerDivider, View bottomDivider) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.headerView = headerView;
        this.logoImage = logoImage;
        this.closeImage = closeImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Per the ViewBinding contract, this is the outermost view: the CoordinatorLayout passed first
     * to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
