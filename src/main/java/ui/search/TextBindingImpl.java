/*
 * Concrete binding whose only state is a dirty flag. invalidateAll sets it to 2 and requests a
 * rebind, executeBindings resets it to 0 without touching titleText, and hasPendingBindings
 * reports any non-zero value.
 */
package ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class TextBindingImpl extends TextBinding {
    public long bindingVersion;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.bindingVersion = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it.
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
            bindingVersion = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int bindingVariable, Object variable) {
        // Only id 19 is accepted, and any other id returns false. The value is cast to String, so
        // a non-null object of another type throws ClassCastException.
        if (19 == bindingVariable) {
            String title = (String) variable;
            return true;
        }
        return false;
    }

    public TextBindingImpl(DataBindingComponent _bindingComponent, View root, TextView titleText) {
        super(_bindingComponent, root, titleText);
    }
}
