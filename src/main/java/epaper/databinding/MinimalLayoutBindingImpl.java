/*
 * Binding with no variables or observed fields whose only state is one dirty flag: invalidateAll
 * sets it to 1 and requests a rebind, executeBindings resets it to 0, and hasPendingBindings
 * reports whether it is set.
 */
package epaper.databinding;

import android.view.View;

public
final class MinimalLayoutBindingImpl extends MinimalLayoutBinding {
    public long dirtyFlags;
    
    public MinimalLayoutBindingImpl(Object obj, View view, int i) {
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
}
