/*
 * Abstract data-binding holder for one row that shows RajyaData. It holds two image views and a
 * name text, keeps the bound item in mRajya and leaves setRajya to a subclass.
 */
package app.locationselection;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valbeto.features.locationselection.data.RajyaData;
import com.google.android.material.textview.MaterialTextView;

public abstract class RajyaItemBinding extends ViewDataBinding {
    public final ImageView bengaliChip;
    public final ImageView iconImage;
    public final MaterialTextView nameText;
    public RajyaData mRajya;

    public RajyaItemBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, ImageView imageView2, MaterialTextView materialTextView) {
        // A local field count of 0 means no observable fields are tracked.
        super((Object) dataBindingComponent, view, 0);
        this.bengaliChip = imageView;
        this.iconImage = imageView2;
        this.nameText = materialTextView;
    }

    public abstract void setRajya(RajyaData rajyaData);
}
