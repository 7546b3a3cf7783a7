/*
 * Abstract binding for one magazine row, with title, cover, date and share views. It also holds
 * MagazineInfo and ViewActionListener variables that subclasses set. Its inflate passes
 * attachToParent straight to the inflater and wraps the inflated result in a
 * MagazineItemViewBinding.
 */
package epaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import widget.ViewActionListener;

import com.valbeto.epaper.magazine.data.MagazineInfo;

public abstract class MagazineBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final ImageView coverImage;
    public final TextView dateText;
    public final ImageView shareImage;
    public MagazineInfo magazineInfo;
    public ViewActionListener magazineHandler;

    static {
        DEFAULT_VALUE = 0;
    }

    public MagazineBindingBase(DataBindingComponent component, View view, TextView textView,
                                  ImageView imageView, TextView textView2, ImageView imageView2) {
        super((Object) component, view, 0);
        this.titleText = textView;
        this.coverImage = imageView;
        this.dateText = textView2;
        this.shareImage = imageView2;
    }

    public abstract void setMagazineHandler(ViewActionListener daoFactoryHolder);

    public abstract void setMagazineInfo(MagazineInfo magazineInfo);

    /** Inflates one magazine row (layout item_magazine). */
    public static MagazineBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Unlike the other inflate helpers here, attaching is left to the inflater. LayoutInflater
        // returns the parent rather than the item view when attachToParent is true.
        View root = inflater.inflate(com.valbeto.R.layout.item_magazine, parent, attachToParent);
        return new MagazineItemViewBinding(root);
    }

}
