/*
 * Abstract binding for a screen with a toolbar, a recycler list, a progress bar and two included
 * layouts, one for a message and one for retry.
 */
package epaper.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract
class RecyclerScreenBinding extends ViewDataBinding {
    public final MessageLayoutBinding retryLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LayoutMsgBinding messageLayout;
    public final MaterialToolbar toolbar;
    
    public RecyclerScreenBinding(DataBindingComponent dataBindingComponent, View view,
            MessageLayoutBinding messageLayoutBinding, ProgressBar progressBar, RecyclerView recyclerView,
            LayoutMsgBinding layoutMsgBinding, MaterialToolbar materialToolbar) {
        // Two observed fields, which RecyclerScreenBindingImpl.onFieldChange treats as index 0 for
        // the message layout and index 1 for the retry layout.
        super((Object) dataBindingComponent, view, 2);
        this.retryLayout = messageLayoutBinding;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.messageLayout = layoutMsgBinding;
        this.toolbar = materialToolbar;
    }
    
    static {
        DEFAULT_ID = 0;
    }
    
    public static final int DEFAULT_ID;
}
