/*
 * Abstract binding for an edition row in a list. It holds the row's root, title, subtitle and two
 * images, plus the EpaperInfo and EpaperNavigator that a subclass sets through the abstract
 * setters. The static inflate builds the view and hands it to EpaperItemBinding, which does the
 * binding work.
 */
package epaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valbeto.epaper.epapermain.data.model.EpaperInfo;

import epaper.EpaperNavigator;

public abstract
class EpaperItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public EpaperInfo epaperInfo;
    public EpaperNavigator presenter;
    public final ImageView imageView;
    
    public abstract void setEpaperInfo(EpaperInfo epaperInfo);
    
    public abstract void setPresenter(EpaperNavigator epaperNavigator);
    
    public EpaperItemBindingBase(DataBindingComponent dataBindingComponent, View view, ConstraintLayout
            constraintLayout, TextView textView, TextView textView2, ImageView imageView,
                                 ImageView imageView2) {
        // Passes zero observed fields, so no field-change tracking is set up at this level.
        super((Object) dataBindingComponent, view, 0);
        this.rootLayout = constraintLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        // The two ImageView arguments go to different fields: the first to imageView, the second
        // to iconView.
        this.imageView = imageView;
        this.iconView = imageView2;
    }
    
    /** Inflates layout/item_epaper (an edition row) and binds it through EpaperItemBinding. */
    public static EpaperItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false lets root supply layout params without attaching the
        // view; when attachToRoot is true root must be non-null, since addView is then called on
        // it.
        View view = inflater.inflate(com.valbeto.R.layout.item_epaper, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new EpaperItemBinding(view, null);
    }

    static {
        DEFAULT_ID = 0;
    }
}
