/*
 * Concrete binding for the city-choice row: its one click listener forwards title taps through
 * accept to the EpaperListener, which must be an EpaperFragment because accept casts it before
 * calling openLocationSelection. executeBindings attaches that listener on the first pass after
 * invalidateAll, and setListener only swaps the target that accept reads.
 */
package epaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener2.IndexedViewConsumer;
import epaper.EpaperListener;
import com.valbeto.epaper.epapermain.ui.EpaperFragment;

public
final class TitleBindingImpl extends ItemBinding implements IndexedViewConsumer {
    public final View.OnClickListener clickListener;
    // Bit 0: listener changed, bit 1: initial bind of the click listener
    public long dirtyFlags = -1L;
    
    public static final SparseIntArray VIEW_ID_MAP;
    
    public TitleBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Three slots: 0 the root layout, 1 the title, 2 a view found by id through VIEW_ID_MAP.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3,
                (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }
    
    @Override
    public final void accept(int i, View view) {
        // A click before setListener, or after setting null, does nothing.
        EpaperListener epaperListener = this.listener;
        if (epaperListener != null) {
            ((EpaperFragment) epaperListener).openLocationSelection(view);
        }
    }
    
    private
    TitleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (TextView) objArr[1]);
        TextView textView = (TextView) objArr[2];
        this.titleView.setTag((Object) null);
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        setRootTag(view);
        // Every click reaches accept with id 1, which accept does not use.
        this.clickListener = v -> accept(1, v);
        // Sets the flags to 2, replacing the initial -1, so the first executeBindings attaches the
        // click listener.
        invalidateAll();
    }
    
    @Override
    public void setListener(EpaperListener epaperListener) {
        this.listener = epaperListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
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
        // Bit 0 from setListener needs no view work, since the click listener reads listener at
        // click time.
        if ((j & 2L) != 0L) {
            this.titleView.setOnClickListener(this.clickListener);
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
        // Only variable id 6 is accepted, matching the id setListener notifies.
        if (6 != i) {
            return false;
        }
        setListener((EpaperListener) obj);
        return true;
    }
    
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(2131363194, 2);
    }
}
