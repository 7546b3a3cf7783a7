/*
 * Abstract binding for the e-paper crop screen: a fab, a crop view, a preview image, a progress
 * bar, a share button and a toolbar, with no variables. Its static inflate builds the concrete
 * ToolbarCropBindingImpl by looking up each view by id in the inflated layout.
 */
package epaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.canhub.cropper.CropImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentEpaperCropBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FloatingActionButton fab;
    public final CropImageView cropImageView;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final MaterialButton button;
    public final MaterialToolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentEpaperCropBinding(DataBindingComponent component, View view, FloatingActionButton floatingActionButton,
                                        CropImageView cropImageView, ImageView imageView, ProgressBar progressBar, MaterialButton materialButton, MaterialToolbar materialToolbar) {
        // Zero local observable fields are declared.
        super((Object) component, view, 0);
        this.fab = floatingActionButton;
        this.cropImageView = cropImageView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.button = materialButton;
        this.toolbar = materialToolbar;
    }

    /** Inflates layout/fragment_epaper_crop and binds its views through ToolbarCropBindingImpl. */
    public static FragmentEpaperCropBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is inflated detached and added to root by hand only when requested. The
        // inflated view, not root, is what the binding wraps.
        View view = inflater.inflate(com.valbeto.R.layout.fragment_epaper_crop, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // findViewById returns null for an id missing from the layout, so the matching binding
        // field would be null. A null binding component is passed through to the constructor.
        return new ToolbarCropBindingImpl(null, view, view.findViewById(com.valbeto.R.id.crop_fab),
                view.findViewById(com.valbeto.R.id.cropImageView), view.findViewById(com.valbeto.R.id.iv_crop_preview),
                view.findViewById(com.valbeto.R.id.progressBar), view.findViewById(com.valbeto.R.id.share_button),
                view.findViewById(com.valbeto.R.id.toolbar));
    }
}
