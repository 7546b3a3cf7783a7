/*
 * Data binding for one category tile. setCategory stores the category and marks it dirty;
 * executeBindings later writes its display name to the title and loads its image with Glide. Dirty
 * bits are read and cleared under the object lock, so a change made during a binding pass
 * schedules another pass instead of being lost. inflate creates the view, wires the tagged
 * children and forces a first full bind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.Glide;
import com.valbeto.features.categorypreference.data.models.PrefCategory;

/**
 * Binding of layout/category_pref_item_layout (one category tile), as the category preference
 * DataBinderMapperImpl builds it: the tile's title shows the category's display name and its image
 * view the category's image.
 */
public final class CysaTraItemBinding extends CategoryItemBinding {
  /** No views are bound by id alone; all four children carry binding tags. */
  public static final SparseIntArray sViewsWithIds = null;

  /** The other image of the tile (binding_1). */
  public final AppCompatImageView secondaryImageView;

  /** The tile's title (binding_3). */
  public final TextView textView;

  // Bit 1: category changed, bit 2: full rebind
  public long mDirtyFlags;

  /**
   * actionIcon is kept as secondaryImageView and titleView as textView, so both names point at the
   * same views the superclass receives.
   */
  public CysaTraItemBinding(DataBindingComponent component, View root, AppCompatImageView actionIcon,
      ConstraintLayout container, AppCompatImageView imageView, TextView titleView) {
    super(component, root, actionIcon, container, imageView, titleView);
    this.secondaryImageView = actionIcon;
    this.textView = titleView;
  }

  @Override
  public void setCategory(PrefCategory category) {
    // Written before the flag is raised under the lock, so the pass that sees the flag also reads
    // this category.
    this.category = category;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is accepted by id; the category arrives only through setCategory.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 2 overwrites any pending bit; any non-zero value still triggers the next pass.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    PrefCategory category = this.category;
    // Mask 3 covers both bits. Example: after inflate the flags are 2 and the category is null, so
    // the title is cleared and no image is loaded. A later setCategory sets bit 1, and the next
    // pass fills both.
    if ((dirtyFlags & 3L) != 0L) {
      textView.setText(category != null ? category.getDisplayName() : null);
      if (category != null) {
        Glide.with(imageView).load(category.getImageUrl()).into(imageView);
      }
    }
  }

  /** Inflates layout/category_pref_item_layout and binds its tagged views. */
  public static CysaTraItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(com.valbeto.R.layout.category_pref_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    Object[] bindings = mapBindings(null, view, 5, null, sViewsWithIds);
    CysaTraItemBinding binding = new CysaTraItemBinding(null, view, (AppCompatImageView) bindings[1],
        (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[2], (TextView) bindings[3]);
    binding.setRootTag(view);
    // Forces the first pass over every binding, even though no category is set yet.
    binding.invalidateAll();
    return binding;
  }
}
