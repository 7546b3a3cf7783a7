/*
 * Concrete binding for the list layout. It owns the id-to-slot table that
 * LocationListBinding.inflate uses, takes already mapped views through its constructor, and tracks
 * one dirty flag with no binding expressions to evaluate.
 */
package app.locationselection;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LocationListBindingImpl extends LocationListBinding {

    /**
     * Public so that LocationListBinding.inflate can pass it to mapBindings. Slot numbers here
     * must stay in step with the bindings indices read there.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Stays 0 after construction because the constructor neither sets it nor calls invalidateAll.
     * hasPendingBindings returns false until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131363399, 1);
        viewIdMap.put(2131363480, 2);
        viewIdMap.put(2131362747, 3);
        viewIdMap.put(2131363046, 4);
        viewIdMap.put(2131361992, 5);
        viewIdMap.put(2131362040, 6);
        viewIdMap.put(2131363020, 7);
        // Slot 8 feeds tvSkip, the last constructor argument.
        viewIdMap.put(com.valbeto.features.locationselection.R.id.tv_skip, 8);
    }

    public LocationListBindingImpl(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, MaterialButton materialButton, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar, MaterialTextView materialTextView, MaterialTextView tvSkip) {
        super(
                dataBindingComponent,
                view,
                relativeLayout,
                materialButton,
                progressBar,
                recyclerView,
                toolbar,
                materialTextView,
                tvSkip
        );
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
            // Any nonzero value counts as pending, and executeBindings clears it back to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public boolean setVariable(int i, Object obj) {
        // Reports every variable id as handled.
        return true;
    }
}
