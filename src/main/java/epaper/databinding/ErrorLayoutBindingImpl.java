/*
 * Concrete binding with no variables of its own that forwards the binding lifecycle to its four
 * included child bindings. A change reported by a child sets one bit in dirtyFlags.
 * executeBindings clears the flags and then runs each child's pending bindings. invalidateAll
 * marks this binding dirty, invalidates every child and requests a rebind. hasPendingBindings is
 * true when its own flags are set or any child still has pending work.
 */
package epaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ErrorLayoutBindingImpl extends ErrorLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sparseIds;
    /**
     * Bits by onFieldChange id: 0 sets 1, 1 sets 2, 2 sets 4 and 3 sets 8. invalidateAll sets 16.
     */
    public long dirtyFlags;

    static {
        // The include table has room for 10 bound views. The view at index 1 holds four includes,
        // placed at view indices 2 to 5 with the listed layout names and layout ids.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        ErrorLayoutBindingImpl.includedLayouts.setIncludes(1, new String[]{"layout_retry", "layout_msg", "layout_no_city_selected", "layout_no_city_available"}, new int[]{2, 3, 4, 5}, new int[]{2131558716, 2131558703, 2131558706, 2131558705});
        // Maps view ids to their slots in the bound-view array, slots 6 to 9.
        sparseIds = new SparseIntArray();
        ErrorLayoutBindingImpl.sparseIds.put(2131363399, 6);
        ErrorLayoutBindingImpl.sparseIds.put(2131362537, 7);
        ErrorLayoutBindingImpl.sparseIds.put(2131363046, 8);
        ErrorLayoutBindingImpl.sparseIds.put(2131363020, 9);
    }

    public ErrorLayoutBindingImpl(DataBindingComponent component, View root, MessageLayoutBinding messageLayoutBinding,
                                  EpaperHomeBindingBase epaperHomeBindingBase, LocationBindingBase locationBindingBase, ProgressBar progressBar,
                                  RecyclerView recyclerView, LayoutMsgBinding layoutMsgBinding, MaterialToolbar materialToolbar) {
        super(component, root, messageLayoutBinding, epaperHomeBindingBase, locationBindingBase, progressBar,
                recyclerView, layoutMsgBinding, materialToolbar);
    }

    /**
     * Only field index 0 counts as a change. Any other index returns false and leaves the flags
     * untouched.
     */
    public boolean onChangeRetry(int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeNoCity(int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeNoCitySelected(int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the children run. A change reported
            // while the children bind therefore sets a fresh bit that the next check will see.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.noCitySelectedLayout);
        ViewDataBinding.executeBindingsOn(this.retryLayout);
        ViewDataBinding.executeBindingsOn(this.noCityLayout);
        ViewDataBinding.executeBindingsOn(this.msgLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        // Children are checked only after this binding's own flags are zero. The first child with
        // pending bindings ends the check.
        if (this.noCitySelectedLayout.hasPendingBindings()) return true;
        if (this.retryLayout.hasPendingBindings()) return true;
        if (this.noCityLayout.hasPendingBindings()) return true;
        if (this.msgLayout.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 replaces any earlier bits instead of adding to them.
            this.dirtyFlags = 16;
        }
        this.noCitySelectedLayout.invalidateAll();
        this.retryLayout.invalidateAll();
        this.noCityLayout.invalidateAll();
        this.msgLayout.invalidateAll();
        // requestRebind schedules a later call to executeBindings, which clears the flags and runs
        // the children.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object object, int index) {
        boolean isChanged = false;
        switch (id) {
            case 0:
                EpaperHomeBindingBase msgBinding = (EpaperHomeBindingBase) object;
                isChanged = this.onChangeRetry(index);
                break;
            case 1:
                LayoutMsgBinding noCitySelectedBinding = (LayoutMsgBinding) object;
                isChanged = this.onChangeNoCitySelected(index);
                break;
            case 2:
                LocationBindingBase noCityBinding = (LocationBindingBase) object;
                isChanged = this.onChangeNoCity(index);
                break;
            case 3:
                MessageLayoutBinding retryBinding = (MessageLayoutBinding) object;
                if (index == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    isChanged = true;
                }
                break;
        }
        return isChanged;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lVar) {
        // The owner is set on this binding first and then on each of the four children.
        super.setLifecycleOwner(lVar);
        this.noCitySelectedLayout.setLifecycleOwner(lVar);
        this.retryLayout.setLifecycleOwner(lVar);
        this.noCityLayout.setLifecycleOwner(lVar);
        this.msgLayout.setLifecycleOwner(lVar);
    }

    @Override
    public boolean setVariable(int id, Object obj) {
        // Returns true for any id without storing anything.
        return true;
    }
}
