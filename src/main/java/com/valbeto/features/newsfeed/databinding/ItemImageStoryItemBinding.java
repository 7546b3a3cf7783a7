/*
 * Binds a layout whose ConstraintLayout root holds a thumbnail ImageView and a story-count
 * TextView. inflate creates the tree, and bind resolves the two children, throwing a
 * NullPointerException that names the first absent id.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

public final class ItemImageStoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final TextView textStoryCount;

  private ItemImageStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageThumbnail, @NonNull TextView textStoryCount) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.textStoryCount = textStoryCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with a null parent, so the root gets no layout params from its
    // layout_ attributes until something else supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached; when attachToParent is true, parent must be non-null because addView
    // is called on it below.
    View root = inflater.inflate(AppResource.layout.item_image_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageStoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = AppResource.ViewIds.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // If image_thumbnail was found but text_story_count is not, id is left at text_story_count
      // and the message below names it.
      id = AppResource.ViewIds.text_story_count;
      TextView textStoryCount = ViewBindings.findChildViewById(rootView, id);
      if (textStoryCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even after both children were found.
      return new ItemImageStoryItemBinding((ConstraintLayout) rootView, imageThumbnail,
          textStoryCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
