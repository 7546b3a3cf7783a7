/*
 * Inflates the menu layout resource and holds typed references to its root ConstraintLayout and
 * its one required ImageView. Both inflate overloads lead to bind, which looks the image up by id
 * and throws a NullPointerException naming the missing id rather than returning a partial binding.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

public final class LayoutMenuUpMagazineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageUpMagazine;

  private LayoutMenuUpMagazineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageUpMagazine) {
    this.rootView = rootView;
    this.imageUpMagazine = imageUpMagazine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuUpMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuUpMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout's own root, and attaching is
    // done by hand below, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(AppResource.layout.layout_menu_up_magazine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuUpMagazineBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResource.ViewIds.image_up_magazine;
      ImageView imageUpMagazine = ViewBindings.findChildViewById(rootView, id);
      if (imageUpMagazine == null) {
        break missingId;
      }

      // Requires the bound view to be a ConstraintLayout; any other root fails this cast with
      // ClassCastException.
      return new LayoutMenuUpMagazineBinding((ConstraintLayout) rootView, imageUpMagazine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
