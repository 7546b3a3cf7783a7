/*
 * Binding with no variables whose dirty flag is set by invalidateAll and cleared by
 * executeBindings, which updates no views. It extends BaseBinding and keeps a static map from view
 * ids to binding slots.
 */
package epaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

public
final class PlainLayoutBindingImpl extends BaseBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    
    public long dirtyFlags;
    
    public PlainLayoutBindingImpl(Object obj, View view, int i) {
        super(obj, view, i);
    }
    
    @Override
    public void executeBindings(){
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll(){
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
    
    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }
    
    static {
        // Maps four view ids to binding slots 1 through 4.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(2131362429, 1);
        VIEW_ID_MAP.put(2131362430, 2);
        VIEW_ID_MAP.put(2131363194, 3);
        VIEW_ID_MAP.put(2131362737, 4);
    }
}
