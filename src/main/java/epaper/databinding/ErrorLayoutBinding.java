/*
 * Abstract binding for a screen with a toolbar, a progress bar and a recycler view. It also holds
 * four included sub-layout bindings that cover the retry, message, no-city and no-city-selected
 * states.
 */
package epaper.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ErrorLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MessageLayoutBinding retryLayout;
    public final EpaperHomeBindingBase msgLayout;
    public final LocationBindingBase noCityLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LayoutMsgBinding noCitySelectedLayout;
    public final MaterialToolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public ErrorLayoutBinding(DataBindingComponent component, View view, MessageLayoutBinding messageLayoutBinding,
                                 EpaperHomeBindingBase epaperHomeBindingBase, LocationBindingBase locationBindingBase, ProgressBar progressBar,
                                 RecyclerView recyclerView, LayoutMsgBinding layoutMsgBinding, MaterialToolbar materialToolbar) {
        // Four local observable fields are declared, one per included binding.
        // ErrorLayoutBindingImpl.onFieldChange handles them as field ids 0 to 3.
        super((Object) component, view, 4);
        this.retryLayout = messageLayoutBinding;
        this.msgLayout = epaperHomeBindingBase;
        this.noCityLayout = locationBindingBase;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.noCitySelectedLayout = layoutMsgBinding;
        this.toolbar = materialToolbar;
    }
}
