/*
 * Abstract binding for the city-choice row: a single title view plus the EpaperListener it
 * forwards clicks to, with inflate creating a TitleBindingImpl over the inflated view.
 */
package epaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import epaper.EpaperListener;

public abstract
class ItemBinding extends ViewDataBinding {
    public EpaperListener listener;
    public final TextView titleView;
    
    public ItemBinding(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super((Object) dataBindingComponent, view, 0);
        this.titleView = textView;
    }
    
    public abstract void setListener(EpaperListener epaperListener);
    
    /** Inflates layout/item_choose_city (the list's closing row) and binds it through TitleBindingImpl. */
    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated unattached and added to root only when attachToRoot is true, in which case root
        // must be non-null.
        View view = inflater.inflate(com.valbeto.R.layout.item_choose_city, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new TitleBindingImpl(view, null);
    }

    static {
        DEFAULT_ID = 0;
    }
    
    public static final int DEFAULT_ID;
}
