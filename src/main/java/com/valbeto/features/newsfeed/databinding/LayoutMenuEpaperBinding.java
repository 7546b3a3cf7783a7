/*
 * Wraps the inflated menu layout with a single required ImageView under a ConstraintLayout root.
 * inflate turns the layout resource into views and passes the root to bind. bind looks up the
 * image by id, builds the object, or throws a NullPointerException naming the missing id.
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

public final class LayoutMenuEpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageEpaper;

  private LayoutMenuEpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageEpaper) {
    this.rootView = rootView;
    this.imageEpaper = imageEpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuEpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuEpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(AppResource.layout.layout_menu_epaper, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuEpaperBinding bind(@NonNull View rootView) {
    // On a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = AppResource.ViewIds.image_epaper;
      ImageView imageEpaper = ViewBindings.findChildViewById(rootView, id);
      if (imageEpaper == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new LayoutMenuEpaperBinding((ConstraintLayout) rootView, imageEpaper);
    }
    // Reached only when the image lookup failed; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
