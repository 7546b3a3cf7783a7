/*
 * Wraps the inflated media card layout, exposing its root ConstraintLayout and nine required
 * children: a thumbnail, two play icons, a row holding an icon and a duration, the card, a share
 * text, a caption and two duration texts. inflate turns the layout resource into views and hands
 * the root to bind. bind resolves every child before it constructs the object, so no field is null
 * in a returned binding. The lookup order decides which id is reported when several are absent.
 * For example, if both image_thumbnail and share_text_view are missing, the message names
 * image_thumbnail, because it is checked third and share_text_view sixth.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds direct references to the card's views, so code that fills the card writes to these fields
 * instead of searching the tree again.
 */
public final class LayoutDetailMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePlayIcon;

  @NonNull
  public final ImageView imagePlayIconNew;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final LinearLayout layoutVideoIconDuration;

  @NonNull
  public final MaterialCardView mediaCardView;

  @NonNull
  public final MaterialTextView shareTextView;

  @NonNull
  public final TextView textImageCaption;

  @NonNull
  public final TextView textVideoDuration;

  @NonNull
  public final TextView textVideoDurationNew;

  /**
   * Private, so bind is the only way to create an instance, and only after all nine lookups have
   * succeeded.
   */
  private LayoutDetailMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePlayIcon, @NonNull ImageView imagePlayIconNew,
      @NonNull ImageView imageThumbnail, @NonNull LinearLayout layoutVideoIconDuration,
      @NonNull MaterialCardView mediaCardView, @NonNull MaterialTextView shareTextView,
      @NonNull TextView textImageCaption, @NonNull TextView textVideoDuration,
      @NonNull TextView textVideoDurationNew) {
    this.rootView = rootView;
    this.imagePlayIcon = imagePlayIcon;
    this.imagePlayIconNew = imagePlayIconNew;
    this.imageThumbnail = imageThumbnail;
    this.layoutVideoIconDuration = layoutVideoIconDuration;
    this.mediaCardView = mediaCardView;
    this.shareTextView = shareTextView;
    this.textImageCaption = textImageCaption;
    this.textVideoDuration = textVideoDuration;
    this.textVideoDurationNew = textVideoDurationNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a container; the caller sets them when it adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built. attachToRoot stays false
    // so that inflate returns the layout's root, which bind needs, and not the parent.
    View root = inflater.inflate(AppResource.layout.layout_detail_media, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailMediaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing view's id.
    int id;
    missingId: {
      id = AppResource.ViewIds.image_play_icon;
      ImageView imagePlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayIcon == null) {
        break missingId;
      }

      id = AppResource.ViewIds.image_play_icon_new;
      ImageView imagePlayIconNew = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayIconNew == null) {
        break missingId;
      }

      id = AppResource.ViewIds.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = AppResource.ViewIds.layout_video_icon_duration;
      // The LinearLayout is a child in its own right, so it is bound alongside the icon and text
      // it may contain, and all three ids must be present.
      LinearLayout layoutVideoIconDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoIconDuration == null) {
        break missingId;
      }

      id = AppResource.ViewIds.media_card_view;
      MaterialCardView mediaCardView = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.share_text_view;
      MaterialTextView shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_image_caption;
      TextView textImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (textImageCaption == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_video_duration;
      TextView textVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDuration == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_video_duration_new;
      TextView textVideoDurationNew = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDurationNew == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws a
      // ClassCastException here, after all lookups.
      return new LayoutDetailMediaBinding((ConstraintLayout) rootView, imagePlayIcon,
          imagePlayIconNew, imageThumbnail, layoutVideoIconDuration, mediaCardView, shareTextView,
          textImageCaption, textVideoDuration, textVideoDurationNew);
    }
    // Reached only by a break, so id is the unresolved id and its resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
