/*
 * Holds typed references to the views of the garla_ren layout. inflate builds the layout and
 * passes its root to bind. bind looks up each required view by id in a fixed order and either
 * returns a binding with all of them set or throws, naming the first view it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.valbeto.R;

/**
 * View binding of garla_ren, the category grid screen (app.garlaren.BaseGarlaRenFragment): an app
 * bar with its toolbar, and a switcher whose first child is the pull-to-refresh grid.
 */
public final class GarlaRenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ViewSwitcher viewSwitcher;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so bind is the only way to get an instance, and every field has already passed its
     * null check.
     */
    private GarlaRenBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull MaterialToolbar toolbar, @NonNull ViewSwitcher viewSwitcher,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.viewSwitcher = viewSwitcher;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GarlaRenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false even when attaching: the parent still supplies layout
        // params, but the call returns the layout's own root rather than the parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.garla_ren, parent, false);
        // Attaching requires a non-null parent; with a null parent only false works.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GarlaRenBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a lookup fails it still holds that view's id
        // for the exception message; a missing toolbar, for example, leaves id at R.id.toolbar.
        int id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = R.id.view_switcher;
                ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
                if (viewSwitcher != null) {
                    id = R.id.swipe_refresh_layout;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (swipeRefreshLayout != null) {
                        id = R.id.recycler_view;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            // The root must be a LinearLayout; any other root type throws
                            // ClassCastException here.
                            return new GarlaRenBinding((LinearLayout) rootView, appBar, toolbar,
                                    viewSwitcher, swipeRefreshLayout, recyclerView);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
