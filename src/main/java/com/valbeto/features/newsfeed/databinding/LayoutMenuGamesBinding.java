/*
 * Wraps the inflated menu layout holding two ImageViews, a main image and a red-dot image, under a
 * ConstraintLayout root. inflate builds the views and hands the root to bind. bind resolves both
 * ids before it constructs the object. If either id is absent, it throws a NullPointerException
 * naming the first one missing, checking image_games before img_red_dot.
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

/**
 * The fields are fixed at bind time; showing or hiding the red dot is left to code that holds this
 * binding.
 */
public final class LayoutMenuGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageGames;

  @NonNull
  public final ImageView imgRedDot;

  private LayoutMenuGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageGames, @NonNull ImageView imgRedDot) {
    this.rootView = rootView;
    this.imageGames = imageGames;
    this.imgRedDot = imgRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must provide layout params when it adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, not the parent, for bind to
    // cast.
    View root = inflater.inflate(AppResource.layout.layout_menu_games, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuGamesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing view's id.
    int id;
    missingId: {
      id = AppResource.ViewIds.image_games;
      ImageView imageGames = ViewBindings.findChildViewById(rootView, id);
      if (imageGames == null) {
        break missingId;
      }

      id = AppResource.ViewIds.img_red_dot;
      ImageView imgRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imgRedDot == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and is reached only once both images are found.
      return new LayoutMenuGamesBinding((ConstraintLayout) rootView, imageGames, imgRedDot);
    }
    // Only a break reaches here, so id is the unresolved id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
