/*
 * Binding base for the fragment_rajya_selection list screen, holding seven views. Unlike the
 * header and city-selection bindings, its inflate looks up the views itself and passes them
 * directly to the LocationListBindingImpl constructor.
 */
package app.locationselection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class LocationListBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final Toolbar toolbar;
    public final MaterialTextView titleText;
    public final MaterialTextView tvSkip;

    /**
     * Several parameters share a type, such as the two MaterialTextViews, so swapping arguments
     * still compiles but binds the wrong view.
     */
    public LocationListBinding(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, MaterialButton materialButton, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar, MaterialTextView materialTextView, MaterialTextView tvSkip) {
        super((Object) dataBindingComponent, view, 0);
        this.rootLayout = relativeLayout;
        this.actionButton = materialButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = materialTextView;
        this.tvSkip = tvSkip;
    }

    /** Inflates layout/fragment_rajya_selection and binds its views by id (LocationListBindingImpl.viewIdMap). */
    public static LocationListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(com.valbeto.features.locationselection.R.layout.fragment_rajya_selection, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Nine slots hold ids 1 to 8 from the shared viewIdMap plus slot 0.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 9, null, LocationListBindingImpl.viewIdMap);
        // Slot order differs from parameter order. Slot 5 is the root RelativeLayout, 6 the
        // button, 7 the progress bar, 4 the list, 1 the toolbar, 2 the title and 8 the skip text,
        // so changing viewIdMap means changing these indices too.
        LocationListBindingImpl binding = new LocationListBindingImpl(null, view, (RelativeLayout) bindings[5],
            (MaterialButton) bindings[6], (ProgressBar) bindings[7], (RecyclerView) bindings[4], (Toolbar) bindings[1],
            (MaterialTextView) bindings[2], (MaterialTextView) bindings[8]);
        // No invalidateAll call follows, so the new binding starts with no pending rebind.
        binding.setRootTag(view);
        return binding;
    }
}
