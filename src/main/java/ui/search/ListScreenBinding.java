/*
 * Abstract binding for the explore screen. It holds the search box, search icon, results list and
 * a nested ContainerBinding for the empty state, and the 1 passed to ViewDataBinding declares one
 * observed field: that nested binding. The static inflate creates the concrete
 * ListScreenBindingImpl along with its nested ContainerBindingImpl.
 */
package ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
    /**
     * Local field id under which changes from the nested empty-state binding arrive in
     * onFieldChange.
     */
    public static final int bindingIndex = 0;

    public final ContainerBinding emptyStateBinding;

    public final EditText searchInput;

    public final ImageView searchIcon;

    public final RecyclerView resultsList;

    public ListScreenBinding(DataBindingComponent _bindingComponent, View _root, EditText searchInput,
            ImageView searchIcon, ContainerBinding emptyStateBinding,
            RecyclerView resultsList) {
        super((Object) _bindingComponent, _root, 1);
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.emptyStateBinding = emptyStateBinding;
        this.resultsList = resultsList;
    }

    /** The search box, as ExploreClickListener names it. */
    public EditText getSearchEditText() {
        return searchInput;
    }

    /** The search box, as the explore screen names it. */
    public EditText getEditTextSearch() {
        // Both getters return the same searchInput reference.
        return searchInput;
    }

    /** Inflates layout/fragment_explore (the explore screen) and binds its views. */
    public static ListScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(com.valbeto.R.layout.fragment_explore, parent, attachToParent);
        // This LinearLayout serves as both root and rootLayout of the nested ContainerBindingImpl.
        // Both bindings receive a null binding component.
        android.widget.LinearLayout emptyState = root.findViewById(com.valbeto.R.id.explore_empty_state);
        return new ListScreenBindingImpl(null, root, root.findViewById(com.valbeto.R.id.search_input),
                root.findViewById(com.valbeto.R.id.search_icon), new ContainerBindingImpl(null, emptyState, emptyState),
                root.findViewById(com.valbeto.R.id.results_list));
    }
}
