/*
 * Concrete empty-state binding whose only state is a dirty flag. invalidateAll sets the flag to 1
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package ui.search;

import android.util.SparseIntArray;
import com.valbeto.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public final class ContainerBindingImpl extends ContainerBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.content_container, 2);
    }

    public long bindingVersion;

    @Override
    public final void executeBindings() {
        // The flag is always read and written under the instance lock, so threads calling
        // invalidate and execute see a consistent value.
        synchronized(this) {
            this.bindingVersion = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (bindingVersion == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            bindingVersion = 1L;
        }
        // The rebind is requested after the lock is released, not while holding this binding's
        // monitor.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports success for any variable id, and keeps neither the id nor the value.
     */
    @Override
    public final boolean setVariable(int bindingVariable, Object variable) {
        return true;
    }

    public ContainerBindingImpl(DataBindingComponent _bindingComponent, View root, LinearLayout rootLayout) {
        super(_bindingComponent, root, rootLayout);
    }
}
