/*
 * Binds the image-focused feed item to its play icon, thumbnail and video-duration text. Its
 * ConstraintLayout root is also exposed as containerNewsItem. The inflate overloads create the
 * tree and pass the root to bind, which resolves the three children by id and throws an exception
 * naming the first one that is missing.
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

public final class ItemImageFocusedNewsFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is an alias of the root view, not a separate child, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout containerNewsItem;

  @NonNull
  public final ImageView imagePlayIcon;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final TextView textVideoDuration;

  private ItemImageFocusedNewsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerNewsItem, @NonNull ImageView imagePlayIcon,
      @NonNull ImageView imageThumbnail, @NonNull TextView textVideoDuration) {
    this.rootView = rootView;
    this.containerNewsItem = containerNewsItem;
    this.imagePlayIcon = imagePlayIcon;
    this.imageThumbnail = imageThumbnail;
    this.textVideoDuration = textVideoDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageFocusedNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageFocusedNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(AppResource.layout.item_image_focused_news_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageFocusedNewsFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException rather than the missing-view NullPointerException.
      // findChildViewById searches only beneath the root, which is why the root is cast instead of
      // looked up.
      ConstraintLayout containerNewsItem = (ConstraintLayout) rootView;

      id = AppResource.ViewIds.image_play_icon;
      ImageView imagePlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayIcon == null) {
        break missingId;
      }

      id = AppResource.ViewIds.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_video_duration;
      TextView textVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDuration == null) {
        break missingId;
      }

      return new ItemImageFocusedNewsFeedBinding((ConstraintLayout) rootView, containerNewsItem,
          imagePlayIcon, imageThumbnail, textVideoDuration);
    }
    // id here holds the lookup that returned null. With both images present but
    // text_video_duration absent, the message names text_video_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
