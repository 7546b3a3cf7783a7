/*
 * Binds the persistent widget layout, whose ConstraintLayout root holds a GradientCircleView, a
 * ShimmerCircleView, an ImageView, two TextViews and a RelativeLayout. Both inflate overloads pass
 * the inflated root to bind. bind fetches each child by id in a fixed order and builds the binding
 * only when every lookup succeeds. The first failed lookup raises a NullPointerException carrying
 * that view's resource name. The root is exposed twice, through getRoot and as
 * persistentWidgetRingView, and both refer to the same object.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.valbeto.features.newsfeed.persistentwidget.GradientCircleView;
import com.valbeto.features.newsfeed.persistentwidget.ShimmerCircleView;

public final class LayoutPersistentWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientCircleView gradientColorCircle;

  @NonNull
  public final TextView newTagTextView;

  @NonNull
  public final ConstraintLayout persistentWidgetRingView;

  @NonNull
  public final ImageView ringImageView;

  @NonNull
  public final RelativeLayout ringLayout;

  @NonNull
  public final TextView ringTextView;

  @NonNull
  public final ShimmerCircleView shimmerCircleView;

  private LayoutPersistentWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientCircleView gradientColorCircle, @NonNull TextView newTagTextView,
      @NonNull ConstraintLayout persistentWidgetRingView, @NonNull ImageView ringImageView,
      @NonNull RelativeLayout ringLayout, @NonNull TextView ringTextView,
      @NonNull ShimmerCircleView shimmerCircleView) {
    this.rootView = rootView;
    this.gradientColorCircle = gradientColorCircle;
    this.newTagTextView = newTagTextView;
    this.persistentWidgetRingView = persistentWidgetRingView;
    this.ringImageView = ringImageView;
    this.ringLayout = ringLayout;
    this.ringTextView = ringTextView;
    this.shimmerCircleView = shimmerCircleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersistentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view comes back unattached, and its root layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersistentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so this returns the layout's own root, then attaches by hand;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResource.layout.layout_persistent_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersistentWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks to the throw with id still set to that view's id; views later in
    // the order are never searched.
    missingId: {
      id = AppResource.ViewIds.gradientColorCircle;
      GradientCircleView gradientColorCircle = ViewBindings.findChildViewById(rootView, id);
      if (gradientColorCircle == null) {
        break missingId;
      }

      id = AppResource.ViewIds.new_tag_text_view;
      TextView newTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (newTagTextView == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged; the cast requires the root to be a
      // ConstraintLayout and otherwise throws ClassCastException after the first two lookups have
      // already succeeded.
      ConstraintLayout persistentWidgetRingView = (ConstraintLayout) rootView;

      id = AppResource.ViewIds.ring_image_view;
      ImageView ringImageView = ViewBindings.findChildViewById(rootView, id);
      if (ringImageView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.ring_layout;
      RelativeLayout ringLayout = ViewBindings.findChildViewById(rootView, id);
      if (ringLayout == null) {
        break missingId;
      }

      id = AppResource.ViewIds.ring_text_view;
      TextView ringTextView = ViewBindings.findChildViewById(rootView, id);
      if (ringTextView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.shimmerCircleView;
      ShimmerCircleView shimmerCircleView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCircleView == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as persistentWidgetRingView; the
      // arguments are positional, so swapping two of the same type, such as the two TextViews,
      // would still compile.
      return new LayoutPersistentWidgetBinding((ConstraintLayout) rootView, gradientColorCircle,
          newTagTextView, persistentWidgetRingView, ringImageView, ringLayout, ringTextView,
          shimmerCircleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
