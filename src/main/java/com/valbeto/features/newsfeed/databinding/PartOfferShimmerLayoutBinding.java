/*
 * Binds the offer shimmer placeholder: a ConstraintLayout root with one banner view and three
 * title views, all typed as plain View. bind resolves them in the order vBanner, vTitle, vTitle2,
 * vTitle3. It throws for the first absent id, so a binding that is returned holds all four.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

public final class PartOfferShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vBanner;

  @NonNull
  public final View vTitle;

  @NonNull
  public final View vTitle2;

  @NonNull
  public final View vTitle3;

  private PartOfferShimmerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View vBanner,
      @NonNull View vTitle, @NonNull View vTitle2, @NonNull View vTitle3) {
    this.rootView = rootView;
    this.vBanner = vBanner;
    this.vTitle = vTitle;
    this.vTitle2 = vTitle2;
    this.vTitle3 = vTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartOfferShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to the parent only when asked; a null parent with
   * attachToParent true throws NullPointerException.
   */
  @NonNull
  public static PartOfferShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.part_offer_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartOfferShimmerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Every field is typed View, so any view class under these ids is accepted; only an absent
      // id fails.
      id = AppResource.ViewIds.vBanner;
      View vBanner = ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }
      id = AppResource.ViewIds.vTitle;
      // Reached only after vBanner was found; if vTitle is absent, id stays at vTitle and vTitle2
      // and vTitle3 are not searched.
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }
      id = AppResource.ViewIds.vTitle2;
      View vTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (vTitle2 == null) {
        break missingId;
      }
      id = AppResource.ViewIds.vTitle3;
      View vTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (vTitle3 == null) {
        break missingId;
      }

      return new PartOfferShimmerLayoutBinding((ConstraintLayout) rootView, vBanner, vTitle,
          vTitle2, vTitle3);
    }
    // The message holds the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
