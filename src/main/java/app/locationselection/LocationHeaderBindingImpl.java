/*
 * Concrete binding for the GPS selection layout. A static table maps three view ids to slots 1 to
 * 3, mapBindings fills a four-slot array, and the private constructor hands those views to
 * LocationHeaderBinding with slot 0 kept as the root FrameLayout. The layout has no binding
 * expressions, so dirtyFlags only records whether a rebind is pending.
 */
package app.locationselection;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LocationHeaderBindingImpl extends LocationHeaderBinding {

    /**
     * Maps view id to slot index. Slot 0 is not listed because mapBindings reserves it for the
     * root, which is why four slots are requested.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    public final FrameLayout rootContainer;

    static {
        viewIdMap.put(2131362676, 1);
        viewIdMap.put(2131362675, 2);
        viewIdMap.put(2131362674, 3);
    }

    public LocationHeaderBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIdMap));
    }

    private LocationHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Order is reversed against viewIdMap: slot 3 becomes layoutGpsLoading and slot 1 becomes
        // layoutGpsSelection.
        super(
                dataBindingComponent,
                view,
                (View) bindings[3],
                (View) bindings[2],
                (View) bindings[1]
        );
        // Starts with all bits set, then invalidateAll narrows the value to 1.
        this.dirtyFlags = -1L;
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Tags the root view with this binding.
        setRootTag(view);
        // Marks the binding dirty and requests a rebind, so a freshly inflated binding reports
        // pending work until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Reports every variable id as handled.
        return true;
    }

}
