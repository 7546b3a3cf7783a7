/*
 * Concrete binding for the subscription intro screen that turns clicks into
 * SubscriptionIntroListener calls. It creates four IndexedClickListener objects numbered 1 to 4
 * that all call back into accept, which picks the listener method from that number;
 * executeBindings attaches them to the image and the three buttons on the first pass. Because
 * accept reads viewModel at click time, a later setViewModel takes effect without reattaching any
 * listener.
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

import app.ui.listener2.IndexedViewConsumer;
import app.ui.listener2.IndexedClickListener;
import epaper.subscription.intro.SubscriptionIntroListener;

public
final class ThreeButtonPanelBindingImpl extends IntroFragmentBinding implements IndexedViewConsumer {
    public final IndexedClickListener clickListener1;
    public final IndexedClickListener clickListener2;
    public final IndexedClickListener clickListener3;
    public final IndexedClickListener clickListener4;
    // Bit 0: view model changed, bit 1: initial bind of the click listeners
    public long dirtyFlags = -1L;
    
    public static final SparseIntArray VIEW_ID_MAP;
    
    public ThreeButtonPanelBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Ten binding slots are filled from the layout's views and from VIEW_ID_MAP, then handed
        // to the private constructor.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10,
                (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }
    
    // Dispatches a click by the id its listener was created with
    @Override
    public final void accept(int i, View view) {
        SubscriptionIntroListener subscriptionIntroListener;

        // Id 1 (the image) calls onCancel, 2 (first button) onConfirm, 3 (second button) onClose
        // and 4 (third button) onRefresh; any other id, or a null viewModel, does nothing.
        if (i == 1) {
            subscriptionIntroListener = this.viewModel;
            if (subscriptionIntroListener != null) {
                subscriptionIntroListener.onCancel();
            }
        }else if (i != 2) {
            if (i != 3) {
                if (i == 4) {
                    subscriptionIntroListener = this.viewModel;
                    if (subscriptionIntroListener != null) {
                        subscriptionIntroListener.onRefresh();
                    }
                }
            }else {
                subscriptionIntroListener = this.viewModel;
                if (subscriptionIntroListener != null) {
                    subscriptionIntroListener.onClose();
                }
            }
        }else {
            subscriptionIntroListener = this.viewModel;
            if (subscriptionIntroListener != null) {
                subscriptionIntroListener.onConfirm();
            }
        }
    }
    
    private
    ThreeButtonPanelBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots map as: 1 image, 2 to 4 buttons, 7 root layout, 8 title, 9 progress bar; slot 0 is
        // the outer root.
        super(dataBindingComponent, view, (MaterialButton) objArr[2], (MaterialButton) objArr[3], (MaterialButton) objArr[4],
                (ImageView) objArr[1], (ProgressBar) objArr[9], (ConstraintLayout) objArr[7],
                (TextView) objArr[8]);
        ImageView imageView = (ImageView) objArr[6];
        ImageView imageView1 = (ImageView) objArr[5];
        // Clearing the tags removes the markers data binding used to locate these views while
        // mapping.
        this.buttonFirst.setTag((Object) null);
        this.buttonSecond.setTag((Object) null);
        this.buttonThird.setTag((Object) null);
        this.imageView.setTag((Object) null);
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        setRootTag(view);
        this.clickListener4 = new IndexedClickListener(4, (IndexedViewConsumer) this);
        this.clickListener1 = new IndexedClickListener(1, (IndexedViewConsumer) this);
        this.clickListener2 = new IndexedClickListener(2, (IndexedViewConsumer) this);
        this.clickListener3 = new IndexedClickListener(3, (IndexedViewConsumer) this);
        // Sets the dirty flags to 2, replacing the initial -1, so the first executeBindings
        // attaches the click listeners.
        invalidateAll();
    }
    
    @Override
    public void setViewModel(SubscriptionIntroListener subscriptionIntroListener) {
        this.viewModel = subscriptionIntroListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Id 6 matches the only variable id setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    
    
    @Override
    public void executeBindings(){
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 1 attaches listeners; a view-model change alone (bit 0) leaves them in place,
        // since they read viewModel when clicked.
        if ((j & 2L) != 0L) {
            this.buttonFirst.setOnClickListener(this.clickListener2);
            this.buttonSecond.setOnClickListener(this.clickListener3);
            this.buttonThird.setOnClickListener(this.clickListener4);
            this.imageView.setOnClickListener(this.clickListener1);
        }
    }
    
    @Override
    public boolean hasPendingBindings(){
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll(){
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
    
    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 6 is accepted; the object must be a SubscriptionIntroListener or the
        // cast throws.
        if (6 != i) {
            return false;
        }
        setViewModel((SubscriptionIntroListener) obj);
        return true;
    }
    
    static {
        // Assigns slots 5 to 9 by view id, matching the indices the private constructor reads.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(2131362547, 5);
        VIEW_ID_MAP.put(2131362542, 6);
        VIEW_ID_MAP.put(2131363197, 7);
        VIEW_ID_MAP.put(2131363486, 8);
        VIEW_ID_MAP.put(2131363020, 9);
    }
}
