/*
 * Exposes thirteen child views of the fragment_city_selection layout as final fields assigned once
 * in the constructor. Its inflate builds LocationSelectionBindingImpl, which looks up the views by
 * id and passes them in parameter order. The view types are checked only by the casts in that
 * subclass, so if a view in the layout changes type, the failure shows up there as a
 * ClassCastException.
 */
package app.locationselection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class LocationSelectionBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final MaterialButton actionButton;
    public final EditText searchInput;
    public final FrameLayout container;
    public final ImageView closeIcon;
    public final View dividerTop;
    public final View dividerBottom;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final MaterialTextView subtitleText;
    public final Toolbar toolbar;
    public final MaterialTextView titleText;
    public final TextView emptyText;

    /**
     * Parameters are positional, and several share a type: two Views and two MaterialTextViews.
     * Swapping such arguments compiles but binds the wrong view to a field.
     */
    public LocationSelectionBinding(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, MaterialButton materialButton, EditText editText, FrameLayout frameLayout, ImageView imageView, View view2, View view3, ProgressBar progressBar, RecyclerView recyclerView, MaterialTextView materialTextView, Toolbar toolbar, MaterialTextView materialTextView2, TextView textView) {
        // A local field count of 0 means this binding observes no observable fields.
        super((Object) dataBindingComponent, view, 0);
        this.rootLayout = relativeLayout;
        this.actionButton = materialButton;
        this.searchInput = editText;
        this.container = frameLayout;
        this.closeIcon = imageView;
        this.dividerTop = view2;
        this.dividerBottom = view3;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.subtitleText = materialTextView;
        this.toolbar = toolbar;
        this.titleText = materialTextView2;
        this.emptyText = textView;
    }

    /** The city selection screen (fragment_city_selection), bound by LocationSelectionBindingImpl. */
    public static LocationSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching and adds the view by hand, so the binding always receives the
        // layout root itself.
        View view = inflater.inflate(com.valbeto.features.locationselection.R.layout.fragment_city_selection, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Builds the binding with no DataBindingComponent.
        return new LocationSelectionBindingImpl(view, null);
    }
}
