package app.locationselection;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View holder for the location list layout.
 */
public abstract class LocationListBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final Toolbar toolbar;
    public final MaterialTextView titleText;

    public LocationListBinding(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, MaterialButton materialButton, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar, MaterialTextView materialTextView) {
        super((Object) dataBindingComponent, view, 0);
        this.rootLayout = relativeLayout;
        this.actionButton = materialButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = materialTextView;
    }
}
