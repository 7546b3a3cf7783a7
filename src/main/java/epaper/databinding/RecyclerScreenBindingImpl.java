/*
 * Concrete binding for the recycler screen that defers to its two included bindings. It marks
 * itself dirty when either of them reports a change, and its executeBindings, hasPendingBindings,
 * invalidateAll and setLifecycleOwner each forward to both. It has no variables of its own, so its
 * own executeBindings touches no views.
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

public
final class RecyclerScreenBindingImpl extends RecyclerScreenBinding {
    /**
     * Seven binding slots: slot 1 hosts the includes layout_retry and layout_msg in slots 2 and 3,
     * and VIEW_ID_MAP assigns slots 4 to 6 by view id.
     */
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    
    // Bit 0: message layout changed, bit 1: retry layout changed, bit 2: full rebind
    public long dirtyFlags;
    
    public RecyclerScreenBindingImpl(DataBindingComponent dataBindingComponent, View view, MessageLayoutBinding
            messageLayoutBinding, ProgressBar progressBar, RecyclerView recyclerView, LayoutMsgBinding
            layoutMsgBinding, MaterialToolbar materialToolbar) {
        super(dataBindingComponent, view, messageLayoutBinding, progressBar, recyclerView, layoutMsgBinding,
                materialToolbar);
    }
    
    public
    boolean onChangeStateField(int i) {
        // Only field id 0 of the message layout marks this binding dirty; any other id is ignored
        // and returns false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }
    
    
    @Override
    public void executeBindings(){
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the included bindings' pending work in the same pass, so their views update along
        // with this one.
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.messageLayout);
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.retryLayout);
    }
    
    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after releasing this binding's lock, so the child bindings are queried without
        // holding it.
        if (this.messageLayout.hasPendingBindings()) {
            return true;
        }
        if (this.retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll(){
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Invalidating the children too means a full rebind also refreshes both included layouts.
        this.messageLayout.invalidateAll();
        this.retryLayout.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        LayoutMsgBinding layoutMsgBinding;
        MessageLayoutBinding messageLayoutBinding;

        // Local field 0 is the message layout, handled by onChangeStateField; local field 1 is the
        // retry layout, which sets bit 1 only for its field id 0.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            messageLayoutBinding = (MessageLayoutBinding) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        layoutMsgBinding = (LayoutMsgBinding) obj;
        return onChangeStateField(i2);
    }
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layouts get the same owner, so their observers follow this screen's
        // lifecycle.
        this.messageLayout.setLifecycleOwner(lifecycleOwner);
        this.retryLayout.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }
    
    static {
        IncludedLayouts includedLayouts;
        includedLayouts = new IncludedLayouts(7);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_retry", "layout_msg"}, new int[]{2, 3},
                new int[]{2131558716, 2131558703});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131363399, 4);
        VIEW_ID_MAP.put(2131363046, 5);
        VIEW_ID_MAP.put(2131363020, 6);
    }
}
