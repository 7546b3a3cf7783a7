/*
 * Abstract binding for layout fragment_feedback. It exposes the toolbar, coordinator, button bar,
 * back view and two text buttons, plus the FeedbackViewModel that click handling forwards to.
 * Subclasses decide in setListener how the model is stored and rebinding requested.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.FeedbackViewModel;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityMainBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Written by the subclass's setListener and null until one is set.
     */
    public FeedbackViewModel listener;
    public final View backView;
    public final View buttonBar;
    public final CoordinatorLayout coordinator;
    public final TextView nextButton;
    public final TextView prevButton;
    public final MaterialToolbar toolbar;

    public ActivityMainBinding(DataBindingComponent dataBindingComponent, View view, View view2, View view3, CoordinatorLayout coordinatorLayout, TextView textView, TextView textView2, MaterialToolbar materialToolbar) {
        // The 0 tells ViewDataBinding there are no observed local fields.
        super((Object) dataBindingComponent, view, 0);
        this.backView = view2;
        this.buttonBar = view3;
        this.coordinator = coordinatorLayout;
        this.nextButton = textView;
        this.prevButton = textView2;
        this.toolbar = materialToolbar;
    }

    public abstract void setListener(FeedbackViewModel feedbackViewModel);

    /** Inflates layout/fragment_feedback and binds it through FeedbackFragmentBinding. */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false and adding the view afterwards means root may be null
        // only when attachToRoot is false.
        View view = inflater.inflate(com.valbeto.R.layout.fragment_feedback, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new FeedbackFragmentBinding(view, null);
    }
}
