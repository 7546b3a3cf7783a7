/*
 * Wraps the inflated banner item layout so callers get its root ConstraintLayout and its two
 * ImageViews as typed fields instead of repeated findViewById calls. Both inflate overloads funnel
 * into bind, which resolves the children once, so a binding exists only when both required views
 * were found.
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

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgCross;

  private ItemBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBanner,
      @NonNull ImageView imgCross) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.imgCross = imgCross;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params even though attachToRoot is false; attaching
    // is done by hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResource.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any break lands after this block with id still holding the failed lookup; e.g. if img_banner
    // is found but img_cross is not, id is img_cross and the exception names that resource.
    missingId: {
      id = AppResource.ViewIds.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = AppResource.ViewIds.img_cross;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      // The cast is unchecked, so a layout whose top element is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemBannerBinding((ConstraintLayout) rootView, imgBanner, imgCross);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
