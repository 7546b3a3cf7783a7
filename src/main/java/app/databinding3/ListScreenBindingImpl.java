/*
 * Concrete list-screen binding with no bound expressions. It supplies the id-to-index table used
 * by inflate and tracks only whether a rebind is pending through dirtyFlags, which invalidateAll
 * sets and executeBindings clears under the object's lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ListScreenBindingImpl extends ListScreenBinding {

  /**
   * Each layout view id maps to its slot in the mapBindings array; slot numbers 1 to 5 must match
   * the casts in ListScreenBinding.inflate.
   */
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  public long dirtyFlags;

  static {
    VIEW_ID_MAP.put(2131361928, 1);

    VIEW_ID_MAP.put(2131363399, 2);

    VIEW_ID_MAP.put(2131363294, 3);

    VIEW_ID_MAP.put(2131363042, 4);

    VIEW_ID_MAP.put(2131363020, 5);
  }

    @Override
    public final void executeBindings() {
      synchronized (this) {
        this.dirtyFlags = 0;
      }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
      switch(variableId) {
      // Variable id 15 is reported as handled after a cast to String; any other id returns false.
      case 15 :
        String value = (String)variable;

        return true;

      }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object _viewModel_ObservableField, int fieldId) {
        // There are no observable fields, so no change ever triggers a rebind.
        return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        // Bindings are pending whenever a flag remains, that is, after invalidateAll and before
        // executeBindings.
        if (dirtyFlags != 0) {
            return true;
        }
    }

    return false;  }

  public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root_,
      AppBarLayout appBar, ProgressBar progressBar, RecyclerView recyclerView,
      TextView titleText, MaterialToolbar toolbar) {
    super(bindingComponent, root_, appBar, progressBar, recyclerView, titleText, toolbar);
  }
}
