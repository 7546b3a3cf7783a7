/*
 * Abstract data binding for a layout with no views or variables of its own; EmptyLayoutBindingImpl
 * supplies the binding logic.
 */
package epaper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract
class EmptyLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    
    public EmptyLayoutBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
    
    static {
        DEFAULT_ID = 0;
    }
}
