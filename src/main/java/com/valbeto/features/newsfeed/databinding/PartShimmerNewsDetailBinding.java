/*
 * Binds the news detail shimmer layout, whose root is a ShimmerLayout with no required children.
 * bind only casts the root and stores it twice, as rootView and as shimmerlayoutDetail.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbeto.features.newsfeed.AppResource;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class PartShimmerNewsDetailBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerlayoutDetail;

  private PartShimmerNewsDetailBinding(@NonNull ShimmerLayout rootView,
      @NonNull ShimmerLayout shimmerlayoutDetail) {
    this.rootView = rootView;
    this.shimmerlayoutDetail = shimmerlayoutDetail;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartShimmerNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartShimmerNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches with addView if asked; that needs a non-null parent.
    View root = inflater.inflate(AppResource.layout.part_shimmer_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartShimmerNewsDetailBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; a root that is not a ShimmerLayout throws ClassCastException here.
    ShimmerLayout shimmerlayoutDetail = (ShimmerLayout) rootView;

    return new PartShimmerNewsDetailBinding((ShimmerLayout) rootView, shimmerlayoutDetail);
  }
}
