/*
 * TitleBinding's concrete class, which copies the text variable into its TextView. setText and
 * invalidateAll each set a dirty bit and request a rebind, and executeBindings clears the bits
 * under the lock and writes the text whenever either bit was set.
 */
package app.location.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TitleBindingImpl extends TitleBinding {
    /**
     * Bit value 1 means the text changed and value 2 means a full invalidation. executeBindings
     * tests both with mask 3.
     */
    public long dirtyFlags;

    public TitleBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super(dataBindingComponent, view, textView);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String value = this.text;
        // For example, after invalidateAll with text still null, flags is 2 and 2 & 3 is non-zero,
        // so the view is set to null.
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Announces property id 9, the same id that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Refuses every other id. A value for id 9 that is not a String throws ClassCastException.
        if (9 != variableId) {
            return false;
        }
        setText((String) variable);
        return true;
    }
}
