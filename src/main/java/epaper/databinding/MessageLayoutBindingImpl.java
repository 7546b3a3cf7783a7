/*
 * Concrete binding with no variables, whose only state is a dirty flag. invalidateAll sets the
 * flag and requests a rebind. executeBindings clears it. hasPendingBindings reports whether it is
 * set.
 */
package epaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class MessageLayoutBindingImpl extends MessageLayoutBinding {
    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        // Two view ids are mapped to slots 1 and 2.
        sparseIds = new SparseIntArray();
        MessageLayoutBindingImpl.sparseIds.put(2131362429, 1);
        MessageLayoutBindingImpl.sparseIds.put(2131362812, 2);
    }

    public MessageLayoutBindingImpl(DataBindingComponent component, View root, TextView messageText) {
        super(component, root, messageText);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object observable, int fieldId) {
        // No observable fields are tracked, so no field change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int id, Object variable) {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }
}
