/*
 * Concrete SubscriptionIntroBinding that turns clicks on three buttons and the image into calls on
 * the SubscriptionIntroListener held in viewModel. Each IndexedClickListener carries an id, and
 * accept maps id 1 to onCancel, 2 to onConfirm, 3 to onClose and 4 to onRefresh. When no view
 * model is set, a click does nothing. executeBindings attaches the listeners only when bit 2, set
 * by invalidateAll, is dirty. setViewModel only sets bit 1, which is enough because the view model
 * is read at click time.
 */
package epaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.listener2.IndexedClickListener;

import app.ui.listener2.IndexedViewConsumer;

import epaper.subscription.intro.SubscriptionIntroListener;

public final class ShareBindingImpl extends SubscriptionIntroBinding implements IndexedViewConsumer {
    public static final SparseIntArray sViewsWithIds;
    public final IndexedClickListener shareClickListener;
    public final IndexedClickListener saveClickListener;
    public final IndexedClickListener reportClickListener;
    public final IndexedClickListener backClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces the value with 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Four view ids are mapped to slots 5 to 8 of the mapped-view array.
        sViewsWithIds.put(2131363197, 5);
        sViewsWithIds.put(2131362542, 6);
        sViewsWithIds.put(2131363486, 7);
        sViewsWithIds.put(2131363020, 8);
    }

    public ShareBindingImpl(View view, DataBindingComponent variableBindingComponent) {
        // mapBindings walks the view tree into a 9-slot array that the private constructor
        // unpacks.
        this(variableBindingComponent, view,
                ViewDataBinding.mapBindings(variableBindingComponent, view, 9, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private ShareBindingImpl(DataBindingComponent variableBindingComponent, View view, Object[] objects) {
        // Slot 1 is the image, slots 2 to 4 are the buttons, slot 5 is the container, slot 7 is
        // the title and slot 8 is the progress bar. Slot 6 is only read into a local variable.
        super(variableBindingComponent, view, (MaterialButton) objects[2], (MaterialButton) objects[3],
                (MaterialButton) objects[4], (ImageView) objects[1], (ProgressBar) objects[8],
                (ConstraintLayout) objects[5], (TextView) objects[7]);

        ImageView imageView = (ImageView) objects[6];

        // Tags are cleared on the bound views once mapping is done.
        this.shareButton.setTag(null);
        this.saveButton.setTag(null);
        this.reportButton.setTag(null);
        this.imageView.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(view);
        // The number given to each listener is the case that accept dispatches on for that
        // listener.
        this.shareClickListener = new IndexedClickListener(4, this);
        this.saveClickListener = new IndexedClickListener(2, this);
        this.reportClickListener = new IndexedClickListener(3, this);
        this.backClickListener = new IndexedClickListener(1, this);
        invalidateAll();
    }

    @Override
    public void accept(int i, View view) {
        SubscriptionIntroListener intro;
        switch (i) {
            case 1:
                // The view model is read into a local so the null check and the call use the same
                // reference.
                intro = this.viewModel;
                if (intro != null) {
                    intro.onCancel();
                    return;
                }
                return;
            case 2:
                intro = this.viewModel;
                if (intro != null) {
                    intro.onConfirm();
                    return;
                }
                return;
            case 3:
                intro = this.viewModel;
                if (intro != null) {
                    intro.onClose();
                    return;
                }
                return;
            case 4:
                intro = this.viewModel;
                if (intro != null) {
                    intro.onRefresh();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setViewModel(
            SubscriptionIntroListener epaperListener) {
        this.viewModel = epaperListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Property id 6 is the same id that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Tracing the ids: shareButton gets id 2 (onConfirm), saveButton gets id 3 (onClose),
        // reportButton gets id 4 (onRefresh) and imageView gets id 1 (onCancel).
        if ((j & 2L) != 0) {
            this.shareButton.setOnClickListener(this.saveClickListener);
            this.saveButton.setOnClickListener(this.reportClickListener);
            this.reportButton.setOnClickListener(this.shareClickListener);
            this.imageView.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any earlier bits, so the next executeBindings reattaches the
            // listeners.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        boolean variableSet = true;
        // Only variable id 6 is handled. Every other id returns false.
        if (6 == variableId) {
            setViewModel(
                    (SubscriptionIntroListener) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
