package epaper.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import epaper.EpaperListener;

/**
 * Base for a binding with one title view; subclasses set listener.
 */
public abstract
class ItemBinding extends ViewDataBinding {
    public EpaperListener listener;
    public final TextView titleView;
    
    public ItemBinding(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        // 0 observed fields, so no field changes are tracked.
        super((Object) dataBindingComponent, view, 0);
        this.titleView = textView;
    }
    
    public abstract void setListener(EpaperListener epaperListener);
    
    static {
        DEFAULT_ID = 0;
    }
    
    public static final int DEFAULT_ID;
}
