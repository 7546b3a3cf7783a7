/*
 * Declares the view fields and view model slot for category_pref_layout, and leaves setViewModel
 * and the binding logic to CategoryListBindingImpl. The static inflate method is the entry point:
 * it inflates the layout, attaches it if asked, and wraps the view in the implementation class,
 * which then drives visibility and clicks from the CategoryPreferenceViewModel.
 */
package app.ui.binding2;

import cysatra.CategoryPreferenceViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class CategoryListBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;

  public final AppCompatImageView iconView;

  public final RecyclerView recyclerView;

  public final Group group;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final View view5;

  public CategoryPreferenceViewModel viewModel;

  static {
    DEFAULT_STATE = 0;
  }

  public CategoryListBinding(
      DataBindingComponent _bindingComponent,
      View _root,
      Group group,
      MaterialButton primaryButton,
      AppCompatImageView iconView,
      View view5,
      RecyclerView recyclerView,
      MaterialButton secondaryButton) {
    // The count of one matches the single LiveData, canSave, that the implementation observes as
    // local field 0.
    super((Object) _bindingComponent, _root, 1);
    this.group = group;
    this.primaryButton = primaryButton;
    this.iconView = iconView;
    this.view5 = view5;
    this.recyclerView = recyclerView;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(CategoryPreferenceViewModel viewModel);

  /** Inflates layout/category_pref_layout and binds it through CategoryListBindingImpl. */
  public static CategoryListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflating with attachToRoot false and then adding the view by hand keeps the returned view
    // as the layout root rather than the parent; no data binding component is passed.
    View view = inflater.inflate(com.valbeto.R.layout.category_pref_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return new CategoryListBindingImpl(view, null);
  }
}
