/*
 * Wraps the inflated layout for an activity notification menu entry, exposing its root
 * ConstraintLayout, an ImageView and a TextView. inflate turns the layout resource into views and
 * passes the root to bind. bind finds both children by id before it constructs the object. A
 * missing id ends in a NullPointerException naming it, and the image id is checked first.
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

/**
 * Immutable holder; the two views are resolved once in bind and then read from its fields.
 */
public final class LayoutMenuActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageActivityNotification;

  @NonNull
  public final TextView newActivityCount;

  private LayoutMenuActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageActivityNotification, @NonNull TextView newActivityCount) {
    this.rootView = rootView;
    this.imageActivityNotification = imageActivityNotification;
    this.newActivityCount = newActivityCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are ignored, so the caller sets layout params
    // when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. attachToRoot stays false so that bind receives the
    // layout's root rather than the parent.
    View root = inflater.inflate(AppResource.layout.layout_menu_activity_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuActivityNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing view's id.
    int id;
    missingId: {
      id = AppResource.ViewIds.image_activity_notification;
      ImageView imageActivityNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityNotification == null) {
        break missingId;
      }

      id = AppResource.ViewIds.new_activity_count;
      // If both children are missing, this line is never reached, because the earlier break
      // already reported image_activity_notification.
      TextView newActivityCount = ViewBindings.findChildViewById(rootView, id);
      if (newActivityCount == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after both lookups succeed.
      return new LayoutMenuActivityNotificationBinding((ConstraintLayout) rootView,
          imageActivityNotification, newActivityCount);
    }
    // Reached only through a break; id names whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
