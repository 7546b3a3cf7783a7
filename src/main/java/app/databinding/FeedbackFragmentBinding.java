/*
 * Concrete binding for layout fragment_feedback that wires four clickable text views to a
 * FeedbackViewModel. The constructor maps the view tree into ten slots, assigns the captured views
 * and creates four BindingClickListener objects with ids 1 to 4. It then invalidates, so the first
 * binding pass attaches those handlers. Every click is routed through onClick, which turns the
 * handler id into a launchLoader argument on whichever model is current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.FeedbackViewModel;
import app.ui.callback.ClickHandler;
import app.ui.callback.BindingClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FeedbackFragmentBinding extends ActivityMainBinding implements ClickHandler {

    /**
     * Maps five view ids to slots 5 to 9; slots 0 to 4 hold the views that mapBindings finds by
     * their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public final BindingClickListener backClickHandler;
    public long dirtyFlags;
    public final TextView nextButton2;
    public final BindingClickListener nextClickHandler;
    public final TextView prevButton2;
    public final BindingClickListener prefsTypeClickHandler;
    public final BindingClickListener prevClickHandler;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361929, 5);
        sViewsWithIds.put(2131363399, 6);
        sViewsWithIds.put(2131362749, 7);
        sViewsWithIds.put(2131362215, 8);
        sViewsWithIds.put(2131362217, 9);
    }

    public FeedbackFragmentBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, (IncludedLayouts) null, sViewsWithIds));
    }

    private FeedbackFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] os) {
        // Slots 8 and 9 become backView and buttonBar, slot 0 the coordinator, slots 1 and 2
        // nextButton and prevButton, and slot 6 the toolbar. Slots 5 and 7 are mapped but not
        // kept.
        super(dataBindingComponent, view, (View) os[8], (View) os[9], (CoordinatorLayout) os[0], (TextView) os[1], (TextView) os[2], (MaterialToolbar) os[6]);
        this.dirtyFlags = -1L;
        this.coordinator.setTag((Object) null);
        this.nextButton2 = (TextView) os[3];
        this.nextButton2.setTag((Object) null);
        this.prevButton2 = (TextView) os[4];
        this.prevButton2.setTag((Object) null);
        this.nextButton.setTag((Object) null);
        this.prevButton.setTag((Object) null);
        setRootTag(view);
        this.backClickHandler = new BindingClickListener(4, this);
        this.nextClickHandler = new BindingClickListener(2, this);
        this.prevClickHandler = new BindingClickListener(3, this);
        this.prefsTypeClickHandler = new BindingClickListener(1, this);
        invalidateAll();
    }

    @Override
    public void onClick(int i, View view) {
        // Id 1 launches loader 4, id 2 loader 3, id 3 loader 1 and id 4 loader 2. Any other id
        // does nothing, and a null listener drops the click.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        FeedbackViewModel viewModel = this.listener;
                        if (viewModel != null) {
                            viewModel.launchLoader(2);
                        }
                    }
                } else {
                    FeedbackViewModel viewModel = this.listener;
                    if (viewModel != null) {
                        viewModel.launchLoader(1);
                    }
                }
            } else {
                FeedbackViewModel viewModel = this.listener;
                if (viewModel != null) {
                    viewModel.launchLoader(3);
                }
            }
        } else {
            FeedbackViewModel viewModel = this.listener;
            if (viewModel != null) {
                viewModel.launchLoader(4);
            }
        }
    }

    @Override
    public void setListener(FeedbackViewModel feedbackViewModel) {
        this.listener = feedbackViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Announces variable id 8, the same id setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Traced through onClick: tapping nextButton2 gives id 3 and launchLoader(1), and
        // prevButton2 gives id 4 and launchLoader(2). Tapping nextButton gives id 1 and
        // launchLoader(4), and prevButton gives id 2 and launchLoader(3). This block runs only
        // when bit 2 is set, as invalidateAll leaves it; a listener change alone sets bit 1 and
        // skips it.
        if ((flags & 2) != 0) {
            this.nextButton2.setOnClickListener(this.prevClickHandler);
            this.prevButton2.setOnClickListener(this.backClickHandler);
            this.nextButton.setOnClickListener(this.prefsTypeClickHandler);
            this.prevButton.setOnClickListener(this.nextClickHandler);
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
            // Replaces any pending bits rather than adding to them, leaving only the bit that
            // makes executeBindings attach the click handlers.
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    public boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    public boolean setVariable(int i, Object o) {
        // Any variable id other than 8 is refused with false and leaves the listener unchanged.
        if (8 != i) {
            return false;
        }
        setListener((FeedbackViewModel) o);
        return true;
    }
}
