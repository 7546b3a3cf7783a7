/*
 * Binds the category snack bar layout, whose root is itself the only bound view: one TextView
 * exposed both as the root and as tvCategorySnack. inflate builds the tree detached, optionally
 * adds it to the parent, then hands the root to bind.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbeto.features.newsfeed.AppResource;

public final class CategoryCustomSnackBarViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCategorySnack;

  private CategoryCustomSnackBarViewBinding(@NonNull TextView rootView,
      @NonNull TextView tvCategorySnack) {
    this.rootView = rootView;
    this.tvCategorySnack = tvCategorySnack;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryCustomSnackBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryCustomSnackBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned View as the layout's
    // own root rather than the parent, which bind needs.
    View root = inflater.inflate(AppResource.layout.category_custom_snack_bar_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryCustomSnackBarViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a TextView; on success root and
    // tvCategorySnack are the same object.
    TextView tvCategorySnack = (TextView) rootView;

    return new CategoryCustomSnackBarViewBinding((TextView) rootView, tvCategorySnack);
  }
}
