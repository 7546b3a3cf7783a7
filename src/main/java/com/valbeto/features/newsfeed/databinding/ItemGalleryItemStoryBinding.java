/*
 * Wraps one story tile in the gallery. `inflate` builds `item_gallery_item_story`, and `bind`
 * looks up a play button image, a thumbnail image and a duration text, then keeps the
 * ConstraintLayout root. If any child is absent, `bind` throws a NullPointerException naming the
 * first missing ID.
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

public final class ItemGalleryItemStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView thumbnailImageView;

  @NonNull
  public final TextView videoDurationTextView;

  private ItemGalleryItemStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playButton, @NonNull ImageView thumbnailImageView,
      @NonNull TextView videoDurationTextView) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.thumbnailImageView = thumbnailImageView;
    this.videoDurationTextView = videoDurationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation. Attaching happens through `addView`,
   * which needs a non-null parent when `attachToParent` is true.
   */
  @NonNull
  public static ItemGalleryItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.item_gallery_item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryItemStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    // The play button is looked up first, then the thumbnail, then the duration text. The error
    // reports only the earliest of these that is absent.
    missingId: {
      id = AppResource.ViewIds.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = AppResource.ViewIds.thumbnail_image_view;
      ImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.video_duration_text_view;
      TextView videoDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTextView == null) {
        break missingId;
      }

      // The root cast runs after all three lookups. A root of another type fails here with
      // ClassCastException.
      return new ItemGalleryItemStoryBinding((ConstraintLayout) rootView, playButton,
          thumbnailImageView, videoDurationTextView);
    }
    // Only a `break` arrives here. `getResourceName` converts the held int to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
