/*
 * ListScreenBinding's concrete class: it maps view ids to slots and tracks one dirty flag, with no
 * data bound. inflate in the parent class reads viewIdMap before building an instance.
 */
package app.location.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.location.R;

public final class ListScreenBindingImpl extends ListScreenBinding {
    /**
     * Built once in the static block. A slot number here must match the index that
     * ListScreenBinding.inflate casts.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * 1 after invalidateAll and 0 once executeBindings has run. It is read and written only while
     * holding this binding's lock.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_layout, 2);
        sparseIntArray.put(R.id.in_app_notification_setting_prompt, 3);
        sparseIntArray.put(R.id.toolbar, 4);
        sparseIntArray.put(R.id.container_toolbar, 5);
        sparseIntArray.put(R.id.listing, 6);
        sparseIntArray.put(R.id.autostart_enable_layout, 7);
        sparseIntArray.put(R.id.progress_bar_layout, 8);
    }

    public ListScreenBindingImpl(DataBindingComponent dataBindingComponent, View view, View toolbarLayout, InAppNotificationSettingPromptBinding inAppNotificationSettingPrompt, FrameLayout frameLayout, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
        super(dataBindingComponent, view, toolbarLayout, inAppNotificationSettingPrompt, frameLayout, progressBar, recyclerView, toolbar);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind is requested after the lock is released, so the bind pass that follows can
        // take the lock itself.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
