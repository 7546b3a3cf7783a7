/*
 * Holds typed references to the views of the e-paper detail screen and its presenter variable; the
 * binding logic is left to a subclass. The included message and retry layouts are kept as their
 * own bindings. The static inflate inflates fragment_epaper_detail without attaching it. It adds
 * the view to the root itself only when asked, then wraps the view in EpaperDetailBinding2.
 */
package epaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valbeto.libraries.androidcommons.imagezoom.ExtendedViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import detail.EpaperDetailPresenter;

public abstract class EpaperDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final View overlayView;
    public final FloatingActionButton fab;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final MessageLayoutBinding messageLayout;
    public final ProgressBar progressBar;
    public final LayoutMsgBinding retryLayout;
    public final View divider;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final ExtendedViewPager viewPager;
    public final View actionbarview;
    /**
     * Stored by the subclass's setPresenter implementation.
     */
    public EpaperDetailPresenter mPresenter;

    static {
        DEFAULT_VALUE = 0;
    }

    public EpaperDetailBinding(DataBindingComponent component, View view, View view2, FloatingActionButton fab,
                                  ImageView leftImage, ImageView rightImage, MessageLayoutBinding messageLayout, ProgressBar progressBar,
                                  LayoutMsgBinding layoutMsgBinding, View divider, TabLayout tabLayout, MaterialToolbar toolbar, ExtendedViewPager viewPager, View actionbarview) {
        // The third ViewDataBinding argument is the number of local observable fields this binding
        // tracks, here 2.
        super((Object) component, view, 2);
        this.overlayView = view2;
        this.fab = fab;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.messageLayout = messageLayout;
        this.progressBar = progressBar;
        this.retryLayout = layoutMsgBinding;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.actionbarview = actionbarview;
    }

    public abstract void setPresenter(EpaperDetailPresenter presenter);

    /** Inflates layout/fragment_epaper_detail and binds it through EpaperDetailBinding2. */
    public static EpaperDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing false makes root serve only for layout parameters, so the inflated view itself
        // is returned. When attachToRoot is true, root must be non-null for the addView call
        // below.
        View view = inflater.inflate(com.valbeto.R.layout.fragment_epaper_detail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new EpaperDetailBinding2(view, null);
    }

}
