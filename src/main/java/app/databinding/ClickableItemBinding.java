/*
 * Binds one clickable row: the root ConstraintLayout and icon are taken from the inflated view,
 * one click listener goes on the root, and each click is passed to the profile view model.
 * pendingFlags holds the dirty bits. setViewModel sets 1, and invalidateAll replaces the mask with
 * 2. executeBindings takes and clears the mask under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.profile.ProfileViewModel;
import app.ui.listener.ActionClickListener;

public final class ClickableItemBinding extends CitySyncContext implements ClickHandler {

    // data bindings
    public final ActionClickListener clickListener;

    // views
    public final ConstraintLayout rootLayout;

    public static final SparseIntArray viewIds;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 2.
     */
    public long pendingFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.button_view, 1);
        viewIds.put(R.id.iconView, 2);
    }

    public ClickableItemBinding(View root, DataBindingComponent bindingComponent) {
        // Slot 0 is the root, and viewIds puts button_view in slot 1 and iconView in slot 2, so
        // the array has 3 slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((ImageView) bindings[2]));

        // views
        rootLayout = ((ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        setRootTag(root);

        // data bindings
        clickListener = new ActionClickListener(1, 1, this);

        invalidateAll();
    }

    @Override
    public void onClick(int action, View view) {
        // The action and view arguments are ignored. The view model is read at click time, so a
        // click before one is set does nothing.
        ProfileViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.handleAction(21);
        }
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        // Only bit 2 from invalidateAll attaches the listener. Bit 1 from setViewModel is cleared
        // without touching the view, because onClick looks up the model itself.
        if ((flags & 2L) != 0L) {
            rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 16 is the view model's variable id, the same id setViewModel reports through
        // notifyPropertyChanged.
        if (16 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
