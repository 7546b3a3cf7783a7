/*
 * Binds the category preference layout to a CategoryPreferenceViewModel. Setting the view model,
 * or a change in its canSave LiveData, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits to decide which views to update: canSave
 * drives the group, and the skippable flag trades the secondary button against the icon. All flag
 * access is locked on this object.
 */
package app.ui.binding2;

import cysatra.CategoryPreferenceViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class CategoryListBindingImpl extends CategoryListBinding {
  // View ids of the layout mapped to their binding indices
  public static final SparseIntArray sViewsWithIds;

  public final CategoryListClickListener mCallback1;

  public final CategoryListClickListener mCallback2;

  public final CategoryListClickListener mCallback3;

  // Bit 1: canSave changed, bit 2: view model changed, bit 4: full rebind
  public long mDirtyFlags;

  static {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(2131363393, 5);
    viewsWithIds.put(2131363202, 6);
    viewsWithIds.put(2131362127, 7);
    viewsWithIds.put(2131363046, 8);
    viewsWithIds.put(2131362363, 9);
  }

  public CategoryListBindingImpl(View view, DataBindingComponent component) {
    this(component, view, mapBindings(component, view, 10, null, sViewsWithIds));
  }

  private CategoryListBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, (Group)bindings[4], (MaterialButton)bindings[3], (AppCompatImageView)bindings[1], (View)bindings[9], (RecyclerView)bindings[8], (MaterialButton)bindings[2]);
    // All bits stay set only until invalidateAll below replaces them with the full-rebind bit 4.
    this.mDirtyFlags = -1L;
    this.group.setTag((Object)null);
    this.primaryButton.setTag((Object)null);
    this.iconView.setTag((Object)null);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
    this.secondaryButton.setTag((Object)null);
    this.setRootTag(view);
    // Only the id tells the clicks apart.
    this.mCallback3 = new CategoryListClickListener(2, this);
    // The primary button gets id 3, the icon id 1 and the secondary button id 2, and
    // executeBindings attaches each listener to its view.
    this.mCallback1 = new CategoryListClickListener(3, this);
    this.mCallback2 = new CategoryListClickListener(1, this);
    this.invalidateAll();
  }

  private boolean onChangeViewModelCanSave(LiveData<Boolean> canSave, int fieldId) {
    if (fieldId != 0) {
      return false;
    } else {
      synchronized(this) {
        this.mDirtyFlags |= 1;
      }

      return true;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshotting and zeroing under the lock means a change that arrives during binding sets
      // fresh bits for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    CategoryPreferenceViewModel viewModel = this.viewModel;
    // Mask 7 covers canSave (1), view model (2) and full rebind (4), and any of these requires
    // canSave to be read again.
    long canSaveFlags = dirtyFlags & 7L;
    int groupVisibility = 0;
    int secondaryVisibility;
    int iconVisibility;
    // Trace: canSave turns false with flags 1, so the group becomes GONE and dirty becomes 129;
    // 129 & 6 is 0, so the icon and secondary button keep their visibility.
    if (canSaveFlags != 0L) {
      LiveData canSave;
      if (viewModel != null) {
        canSave = viewModel.getCanSave();
      } else {
        canSave = null;
      }

      this.updateLiveDataRegistration(0, canSave);
      // safeUnbox turns a null view model or an unset value into false, which hides the group.
      boolean canSaveValue = ViewDataBinding.safeUnbox(canSave != null ? (Boolean) canSave.getValue() : null);
      if (canSaveFlags != 0L) {
        // Bits 128 and 256, like 40 and 80 below, fall outside masks 7, 6 and 4, so they do not
        // change which views are updated.
        dirtyFlags |= canSaveValue ? 256L : 128L;
      }

      int canSaveVisibility = canSaveValue ? 0 : 8;
      // Only a new view model or a full rebind reads the skippable flag again.
      long viewModelFlags = dirtyFlags & 6L;
      if (viewModelFlags != 0L) {
        boolean showSecondaryButton;
        if (viewModel != null) {
          showSecondaryButton = viewModel.getCategoryPreferenceDeepLinkData().getSkippable();
        } else {
          showSecondaryButton = false;
        }

        if (viewModelFlags != 0L) {
          dirtyFlags |= showSecondaryButton ? 80L : 40L;
        }

        secondaryVisibility = showSecondaryButton ? 0 : 8;
        // Skippable true shows the secondary button (0 is VISIBLE) and hides the icon (8 is GONE);
        // a null view model gives the reverse.
        iconVisibility = showSecondaryButton ? 8 : 0;
      } else {
        iconVisibility = 0;
        secondaryVisibility = 0;
      }

      groupVisibility = canSaveVisibility;
    } else {
      iconVisibility = 0;
      secondaryVisibility = 0;
    }

    if ((7L & dirtyFlags) != 0L) {
      this.group.setVisibility(groupVisibility);
    }

    if ((4L & dirtyFlags) != 0L) {
      // Listeners are set only when bit 4 is present, and invalidateAll supplies that bit; setting
      // a new view model alone does not reattach them.
      this.primaryButton.setOnClickListener(this.mCallback1);
      this.iconView.setOnClickListener(this.mCallback2);
      this.secondaryButton.setOnClickListener(this.mCallback3);
    }

    if ((6L & dirtyFlags) != 0L) {
      this.iconView.setVisibility(iconVisibility);
      this.secondaryButton.setVisibility(secondaryVisibility);
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }

    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because bit 4 alone passes every mask in executeBindings.
      this.mDirtyFlags = 4L;
    }

    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the canSave LiveData, is tracked, and a true return asks the base class
    // to rebind.
    if (localFieldId == 0) {
      return this.onChangeViewModelCanSave((LiveData<Boolean>)object, fieldId);
    } else {
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean handled;
    // Id 12 is the view model slot; a value of the wrong type throws ClassCastException, and any
    // other id returns false.
    if (12 == variableId) {
      this.setViewModel((CategoryPreferenceViewModel)variable);
      handled = true;
    } else {
      handled = false;
    }

    return handled;
  }

  @Override
  public void setViewModel(CategoryPreferenceViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      this.mDirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(12);
    super.requestRebind();
  }

}
