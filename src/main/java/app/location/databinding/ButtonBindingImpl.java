/*
 * ButtonBinding's concrete class. It keeps one dirty flag under the binding's lock and binds no
 * data. The static map supplies mapBindings with the slot for each view id.
 */
package app.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.location.R;

import com.google.android.material.button.MaterialButton;

public final class ButtonBindingImpl extends ButtonBinding {
    /**
     * View id to slot index in the mapBindings array. Index 0 is not assigned here.
     */
    public static final SparseIntArray viewIdIndex;
    /**
     * 1 after invalidateAll and 0 after executeBindings. hasPendingBindings is true only between
     * those two calls.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        sparseIntArray.put(R.id.icon_forward, 1);
        sparseIntArray.put(R.id.btn_container, 2);
        sparseIntArray.put(R.id.txt_title, 3);
        sparseIntArray.put(R.id.txt_subtitle, 4);
        sparseIntArray.put(R.id.btn_go_to_settings, 5);
        sparseIntArray.put(R.id.img_status_info, 6);
    }

    public ButtonBindingImpl(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, ImageView imageView, TextView titleView, TextView subtitleView) {
        super(dataBindingComponent, view, materialButton, imageView, titleView, subtitleView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
