/*
 * Binds the message layout's text view to a click listener that forwards clicks to the current
 * item handler. The listener is created once in the constructor. executeBindings attaches it only
 * when bit 2, which invalidateAll sets, is dirty. setItemHandler sets bit 1 and requests a rebind.
 * Because accept reads itemHandler at click time, a new handler takes effect without reattaching
 * the listener.
 */
package epaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener2.IndexedClickListener;

import app.ui.listener2.IndexedViewConsumer;

import feed.FeedLoadResult;

public final class LayoutMsgBindingImpl extends LayoutMsgBinding implements IndexedViewConsumer {
    public static final SparseIntArray sparseIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces the value with 2.
     */
    public long dirtyFlags = -1L;
    public final IndexedClickListener clickListener;

    static {
        sparseIds = new SparseIntArray();
        // Maps one view id to slot 2 of the mapped-view array.
        sparseIds.put(2131363057, 2);
    }

    public LayoutMsgBindingImpl(View root, DataBindingComponent component) {
        // mapBindings walks the root view into a 3-slot array that the private constructor
        // unpacks.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sparseIds));
    }

    // Receives the views mapped once by the public constructor.
    private LayoutMsgBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // Slot 0 is the root ConstraintLayout, slot 1 becomes textView and slot 2 comes from the
        // id map.
        super(component, root, (TextView) objects[1]);
        TextView textView = (TextView) objects[2];
        ((ConstraintLayout) objects[0]).setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // The id 1 given here is passed back as i when accept runs.
        this.clickListener = new IndexedClickListener(1, this);
        invalidateAll();
    }

    @Override
    public void accept(int i, View view) {
        // Reading the field into a local means the null check and the call use the same reference.
        FeedLoadResult feedLoadResult = this.itemHandler;
        if (feedLoadResult != null) {
            feedLoadResult.onItemClick(view);
        }
    }

    @Override
    public void setItemHandler(FeedLoadResult feedLoadResult) {
        this.itemHandler = feedLoadResult;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 18 is the same id that setVariable accepts.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change made during the
            // bindings sets a bit for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((j & 2) != 0) {
            this.textView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int index, Object obj) {
        boolean z = true;
        // Only variable id 18 is handled. Every other id returns false.
        if (18 == index) {
            setItemHandler((FeedLoadResult) obj);
        } else {
            z = false;
        }
        return z;
    }
}
