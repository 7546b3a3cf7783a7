package ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding for the search list screen; it holds the search field, icon, results list and the
 * included empty-state layout.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int bindingIndex = 0;

    public final ContainerBinding emptyStateBinding;

    public final EditText searchInput;

    public final ImageView searchIcon;

    public final RecyclerView resultsList;

    public ListScreenBinding(DataBindingComponent _bindingComponent, View _root, EditText searchInput,
            ImageView searchIcon, ContainerBinding emptyStateBinding,
            RecyclerView resultsList) {
        // The final 1 is the count of observed local fields; only the included empty-state binding
        // is observed, at bindingIndex 0.
        super((Object) _bindingComponent, _root, 1);
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.emptyStateBinding = emptyStateBinding;
        this.resultsList = resultsList;
    }
}
