/*
 * Concrete crop-screen binding with no variables or listeners. It receives views already found by
 * FragmentEpaperCropBinding.inflate. Its only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package epaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.canhub.cropper.CropImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding extension for FragmentEpaperCrop
 */
public final class ToolbarCropBindingImpl extends FragmentEpaperCropBinding {
    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        sparseIds = new SparseIntArray();
        // Six view ids are mapped to slots 1 to 6.
        sparseIds.put(2131363399, 1);
        sparseIds.put(2131362168, 2);
        sparseIds.put(2131362166, 3);
        sparseIds.put(2131363121, 4);
        sparseIds.put(2131362509, 5);
        sparseIds.put(2131363020, 6);
    }

    public ToolbarCropBindingImpl(DataBindingComponent variableBindingComponent, View view,
            FloatingActionButton fab, CropImageView cropImageView,
            ImageView imageView, ProgressBar progressbar, MaterialButton button,
            MaterialToolbar toolbar) {
        super(variableBindingComponent, view, fab, cropImageView,
                imageView, progressbar, button, toolbar);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 and then requesting a rebind schedules executeBindings, which clears the
            // flag again.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }
}
