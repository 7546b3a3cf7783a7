package app.location.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import common.AppSetIdStore;

/**
 * Base binding for the list screen; every view reference is fixed at construction.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final FrameLayout container;
    /**
     * Typed as AppSetIdStore because the layout supplies a view of that class for this slot.
     */
    public final AppSetIdStore contentView;
    public final View headerView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ListScreenBinding(DataBindingComponent dataBindingComponent, View view, View headerView, AppSetIdStore appSetIdStore, FrameLayout frameLayout, RecyclerView recyclerView, Toolbar toolbar) {
        // Zero observed fields, so there are no change listeners to register.
        super((Object) dataBindingComponent, view, 0);
        this.headerView = headerView;
        this.contentView = appSetIdStore;
        this.container = frameLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
