/*
 * Holds the views of one category row layout for data binding, keeps the bound PrefCategory in the
 * category field, and leaves setCategory to a concrete subclass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valbeto.features.categorypreference.data.models.PrefCategory;

public abstract class CategoryItemBinding extends ViewDataBinding {
  public final AppCompatImageView actionIcon;

  public final AppCompatImageView imageView;

  public final TextView titleView;

  public final ConstraintLayout container;

  public PrefCategory category;

  public CategoryItemBinding(
      DataBindingComponent _bindingComponent,
      View _root,
      AppCompatImageView actionIcon,
      ConstraintLayout container,
      AppCompatImageView imageView,
      TextView titleView) {
    // The zero is the local field count given to ViewDataBinding, so this binding observes no
    // LiveData or observable fields.
    super((Object) _bindingComponent, _root, 0);
    this.actionIcon = actionIcon;
    this.container = container;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public abstract void setCategory(PrefCategory category);
}
