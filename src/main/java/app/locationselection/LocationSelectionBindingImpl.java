/*
 * Concrete binding for the city selection layout. The static table maps fourteen view ids to slots
 * 1 to 14, mapBindings fills a 15-slot array with slot 0 for the root FrameLayout, and the private
 * constructor casts each slot into the parent's fields. There are no binding expressions, so
 * dirtyFlags only records whether a rebind is pending. setVariable accepts only variable id 5.
 */
package app.locationselection;

import app.locationselection2.CitySelectionViewModel;

import android.util.SparseIntArray;
import android.view.View;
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

public final class LocationSelectionBindingImpl extends LocationSelectionBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;
    public final FrameLayout rootContainer;

    static {
        viewIdMap.put(2131362675, 1);
        viewIdMap.put(2131362674, 2);
        viewIdMap.put(2131363399, 3);
        viewIdMap.put(2131363480, 4);
        viewIdMap.put(2131362373, 5);
        viewIdMap.put(2131362239, 6);
        viewIdMap.put(2131362514, 7);
        viewIdMap.put(2131362747, 8);
        viewIdMap.put(2131363500, 9);
        viewIdMap.put(2131363342, 10);
        viewIdMap.put(2131363047, 11);
        viewIdMap.put(2131361992, 12);
        viewIdMap.put(2131362040, 13);
        viewIdMap.put(2131363020, 14);
    }

    public LocationSelectionBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Fifteen slots cover ids 1 to 14 plus slot 0 for the root.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, null, viewIdMap));
    }

    private LocationSelectionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot-to-field mapping: 12 root layout, 13 button, 6 search input, 5 container, 7 close
        // icon, 2 then 1 for the top and bottom dividers, 14 progress bar, 11 list, 10 subtitle, 3
        // toolbar, 4 title and 9 empty text.
        super(
                dataBindingComponent,
                view,
                (RelativeLayout) bindings[12],
                (MaterialButton) bindings[13],
                (EditText) bindings[6],
                (FrameLayout) bindings[5],
                (ImageView) bindings[7],
                (View) bindings[2],
                (View) bindings[1],
                (ProgressBar) bindings[14],
                (RecyclerView) bindings[11],
                (MaterialTextView) bindings[10],
                (Toolbar) bindings[3],
                (MaterialTextView) bindings[4],
                (TextView) bindings[9]
        );
        // Starts with all bits set, then invalidateAll narrows the value to 2.
        this.dirtyFlags = -1;
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(view);
        // Requests an initial rebind, so a new binding reports pending work until executeBindings
        // runs.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only nonzero matters to hasPendingBindings, so the value 2 still reads as pending.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public boolean setVariable(int i, Object obj) {
        // Other ids return false so the caller knows they are not handled here.
        if (5 != i) return false;
        // A non-null value of any other type throws a ClassCastException here.
        CitySelectionViewModel viewModel = (CitySelectionViewModel) obj;
        return true;
    }
}
