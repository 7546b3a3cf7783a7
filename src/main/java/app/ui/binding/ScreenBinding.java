/*
 * ViewBinding that holds the views of one of two screen layouts, with kind recording which
 * constructor built it. Kind 0 has a ScrollView root and kind 1 a CoordinatorLayout root, and
 * getRoot casts rootView to match. Fields are typed by what both layouts share, so one field holds
 * different widgets per layout: inputField is an EditText in kind 0 and a Group in kind 1. Code
 * that reads a field must know the kind before casting it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.adapter.PaymentBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ScreenBinding implements ViewBinding {
    /**
     * Set to 0 by the ScrollView constructor and to 1 by the CoordinatorLayout constructor;
     * nothing else sets it.
     */
    public final int kind;
    public final ViewGroup rootView;
    /**
     * Declared as Object because layout 0 stores a MaterialButton here while layout 1 stores the
     * error row's PaymentBinding.
     */
    public final Object actionButton;
    public final View inputField;
    /**
     * An ImageView in kind 0 and a second Group in kind 1.
     */
    public final View iconView;
    public final ProgressBar progressBar;
    /**
     * A RelativeLayout in kind 0 and a MaterialToolbar in kind 1.
     */
    public final ViewGroup toolbar;
    /**
     * A MaterialButton in kind 0 and a LinearLayout in kind 1.
     */
    public final View footerButton;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView hintText;

    public ScreenBinding(ScrollView scrollView, MaterialButton materialButton, EditText editText, ImageView imageView, ProgressBar progressBar, RelativeLayout relativeLayout, MaterialButton materialButton2, TextView textView, TextView textView2, TextView textView3) {
        this.kind = 0;
        this.rootView = scrollView;
        this.actionButton = materialButton;
        this.inputField = editText;
        this.iconView = imageView;
        this.progressBar = progressBar;
        this.toolbar = relativeLayout;
        this.footerButton = materialButton2;
        this.titleText = textView;
        this.bodyText = textView2;
        this.hintText = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Each constructor pairs kind with its own root type, so these casts always match what was
        // stored.
        switch (this.kind) {
            case 0:
                return (ScrollView) this.rootView;
            default:
                return (CoordinatorLayout) this.rootView;
        }
    }

    /**
     * This constructor fills footerButton, inputField and iconView from different parameter
     * positions than the first constructor does.
     */
    public ScreenBinding(CoordinatorLayout coordinatorLayout, PaymentBinding componentBuilder, LinearLayout linearLayout, Group group, Group group2, MaterialToolbar materialToolbar, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3) {
        this.kind = 1;
        this.rootView = coordinatorLayout;
        this.actionButton = componentBuilder;
        this.footerButton = linearLayout;
        this.inputField = group;
        this.iconView = group2;
        this.toolbar = materialToolbar;
        this.progressBar = progressBar;
        this.titleText = textView;
        this.bodyText = textView2;
        this.hintText = textView3;
    }
}
