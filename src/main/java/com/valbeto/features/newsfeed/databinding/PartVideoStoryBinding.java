/*
 * Binds the video story layout, a ConstraintLayout root with a category label, play button, tint
 * guideline, duration label, thumbnail and tint overlay. The inflate overloads end in bind, which
 * looks up all six children by id. It returns the binding only when each is present, and otherwise
 * throws for the first one missing.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

public final class PartVideoStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final ImageView playButton;

  /**
   * A Guideline is a child view of the root, so it is looked up by id like the others and must
   * exist for bind to succeed.
   */
  @NonNull
  public final Guideline tintGuideline;

  @NonNull
  public final TextView videoDurationTextView;

  @NonNull
  public final ImageView videoThumbnailImageView;

  @NonNull
  public final ImageView videoTintOverlay;

  private PartVideoStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTextView, @NonNull ImageView playButton,
      @NonNull Guideline tintGuideline, @NonNull TextView videoDurationTextView,
      @NonNull ImageView videoThumbnailImageView, @NonNull ImageView videoTintOverlay) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.playButton = playButton;
    this.tintGuideline = tintGuideline;
    this.videoDurationTextView = videoDurationTextView;
    this.videoThumbnailImageView = videoThumbnailImageView;
    this.videoTintOverlay = videoTintOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartVideoStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached so the layout root is returned, then adds it with addView when
   * attachToParent is true; that needs a non-null parent.
   */
  @NonNull
  public static PartVideoStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.part_video_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartVideoStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Order is category, play button, guideline, duration, thumbnail, overlay; with only the
      // duration label missing, id ends at video_duration_text_view and the last two lookups never
      // run.
      id = AppResource.ViewIds.category_text_view;
      // findChildViewById returns null for every id when the root is not a ViewGroup, so that case
      // reports category_text_view.
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }
      id = AppResource.ViewIds.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      id = AppResource.ViewIds.tint_guideline;
      // The declared type drives the lookup's result type, so a non-Guideline view under
      // tint_guideline throws ClassCastException rather than reporting a missing view.
      Guideline tintGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tintGuideline == null) {
        break missingId;
      }
      id = AppResource.ViewIds.video_duration_text_view;
      TextView videoDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTextView == null) {
        break missingId;
      }
      id = AppResource.ViewIds.video_thumbnail_image_view;
      ImageView videoThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailImageView == null) {
        break missingId;
      }
      id = AppResource.ViewIds.video_tint_overlay;
      ImageView videoTintOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoTintOverlay == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PartVideoStoryBinding((ConstraintLayout) rootView, categoryTextView, playButton,
          tintGuideline, videoDurationTextView, videoThumbnailImageView, videoTintOverlay);
    }
    // The numeric id is turned into its resource name, such as "<package>:id/play_button", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
