/*
 * Binds the carousel caption layout: a ConstraintLayout with a divider, an image caption and two
 * share text views. inflate creates the tree and passes its root to bind, which looks up each
 * child by id. The binding is built only when all four children exist. A missing child stops
 * binding with a NullPointerException that names its id.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutCarouselCaptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view class under this id satisfies the lookup; only its absence
   * fails bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textImageCaption;

  /**
   * textShare and textShareHorizontal are both required lookups, so a layout lacking either one
   * fails bind.
   */
  @NonNull
  public final MaterialTextView textShare;

  @NonNull
  public final MaterialTextView textShareHorizontal;

  private LayoutCarouselCaptionBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView textImageCaption, @NonNull MaterialTextView textShare,
      @NonNull MaterialTextView textShareHorizontal) {
    this.rootView = rootView;
    this.divider = divider;
    this.textImageCaption = textImageCaption;
    this.textShare = textShare;
    this.textShareHorizontal = textShareHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouselCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouselCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the caption root. A true attachToParent needs a
    // non-null parent for the addView that follows.
    View root = inflater.inflate(AppResource.layout.layout_carousel_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouselCaptionBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out and leaves id at the failing view's constant. For example, with
    // text_share missing, the divider and caption lookups have already passed and the message
    // names text_share.
    missingId: {
      id = AppResource.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_image_caption;
      TextView textImageCaption = ViewBindings.findChildViewById(rootView, id);
      if (textImageCaption == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_share;
      MaterialTextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_share_horizontal;
      MaterialTextView textShareHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (textShareHorizontal == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new LayoutCarouselCaptionBinding((ConstraintLayout) rootView, divider, textImageCaption,
          textShare, textShareHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
