/*
 * Binds one clickable list row. The view tree is mapped into slots, the root ConstraintLayout gets
 * a click listener on the first binding pass, and a click forwards action 14 to the current
 * ProfileViewModel. dirtyFlags tracks pending work under the instance lock: bit 1 marks a new
 * listener and bit 2 a full invalidation, and only bit 2 makes executeBindings attach the
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;
import app.ui.callback.ClickHandler;
import app.ui.callback.BindingClickListener;

public final class BookmarkItemBinding extends ItemBinding implements ClickHandler {

    /**
     * Maps three view ids to slots 1 to 3 of the four-slot array built by mapBindings; slot 0 is
     * the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final BindingClickListener clickHandler;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363245, 1);
        sViewsWithIds.put(2131363244, 2);
        sViewsWithIds.put(2131362468, 3);
    }

    public BookmarkItemBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, (IncludedLayouts) null, sViewsWithIds));
    }

    private BookmarkItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] os) {
        // Slot 2 becomes the title view held by ItemBinding.
        super(dataBindingComponent, view, (TextView) os[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        // Id 1 comes back to onClick, which ignores it because this row has only one handler.
        this.clickHandler = new BindingClickListener(1, this);
        invalidateAll();
    }

    @Override
    public void onClick(int i, View view) {
        // The listener is read at click time, so a model set later takes effect without rebinding,
        // and a null model drops the click.
        ProfileViewModel viewModel = this.listener;
        if (viewModel != null) {
            viewModel.handleAction(14);
        }
    }

    @Override
    public void setListener(ProfileViewModel profileViewModel) {
        this.listener = profileViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Worked case: the constructor leaves flags at 2, so the first pass attaches the listener
        // and clears them. A later setListener sets flags to 1, which fails this test and keeps
        // the listener already attached.
        if ((flags & 2) != 0) {
            this.rootLayout.setOnClickListener(this.clickHandler);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    public boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    public boolean setVariable(int i, Object o) {
        if (16 != i) {
            return false;
        }
        setListener((ProfileViewModel) o);
        return true;
    }
}
