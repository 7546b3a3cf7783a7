/*
 * Abstract binding for a zoomable photo screen with a photo view, a progress bar and a toolbar,
 * plus a title string set through setTitle.
 */
package epaper.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class PhotoViewBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final PhotoView photoView;
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;
    public String title;

    static {
        DEFAULT_VALUE = 0;
    }

    public PhotoViewBindingBase(DataBindingComponent component, View view, PhotoView photoView, ProgressBar progressBar, MaterialToolbar materialToolbar) {
        // No local observable fields are declared.
        super((Object) component, view, 0);
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.toolbar = materialToolbar;
    }

    public abstract void setTitle(String str);

}
