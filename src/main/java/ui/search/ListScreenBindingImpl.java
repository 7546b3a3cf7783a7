/*
 * Concrete explore-screen binding that tracks dirty state as bits in bindingVersion: 4 comes from
 * invalidateAll, and 1 comes from a change reported by the nested binding. executeBindings takes
 * and clears these bits and acts on the results list only for bit 4. It always runs the nested
 * binding too, and invalidation and lifecycle owners are forwarded to that nested binding.
 */
package ui.search;

import android.util.SparseIntArray;
import com.valbeto.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import explore.ui.ExploreViewModel;

public final class ListScreenBindingImpl extends ListScreenBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Registers layout_search_empty as an included layout. This table and sViewsWithIds are
        // filled once, at class load.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(
            1, new String[] {"layout_search_empty"},
            new int[] {3}, new int[] {R.layout.layout_search_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_input, 4);
        sViewsWithIds.put(R.id.results_list, 5);
    }

    public long bindingVersion;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock but applied outside it. An invalidate that
        // arrives meanwhile therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = bindingVersion;
            this.bindingVersion = 0L;
        }
        // After invalidateAll, the flags are 4, and 4 & 4 is non-zero, so setHasFixedSize runs.
        // After only a nested change, the flags are 1, and 1 & 4 is 0, so it is skipped.
        if ((dirtyFlags & (long) 4) != 0L) {
            this.resultsList.setHasFixedSize(true);
        }
        executeBindingsOn(emptyStateBinding);
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (bindingVersion != 0L) {
                return true;
            }
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            bindingVersion = 4L;
        }
        // The nested binding is invalidated before requestRebind, so its flag is already set when
        // executeBindingsOn reaches it.
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
                case bindingIndex: {
                        return onChangeEmptyStateBinding((ContainerBinding) object, fieldId);
        }
        }
        return false;
    }
    private boolean onChangeEmptyStateBinding(ContainerBinding emptyStateBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        // OR keeps any pending 4, so an invalidated binding that then sees a
                        // nested change holds 5.
                        this.bindingVersion |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int bindingVariable, Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted. The value is cast to ExploreViewModel, so a non-null object of
        // another type throws ClassCastException.
        if (7 == bindingVariable) {
            ExploreViewModel vm = (ExploreViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public ListScreenBindingImpl(DataBindingComponent _bindingComponent, View root, EditText searchInput,
            ImageView searchIcon, ContainerBinding emptyStateBinding, RecyclerView resultsList) {
        super(_bindingComponent, root, searchInput, searchIcon, emptyStateBinding, resultsList);
    }
}
