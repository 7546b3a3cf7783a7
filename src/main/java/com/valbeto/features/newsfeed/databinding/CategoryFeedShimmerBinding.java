/*
 * Binds the category feed shimmer layout, whose root is a ShimmerLayout that also serves as
 * shimmerlayoutCategory, so both fields hold one object. inflate creates the tree detached,
 * optionally adds it to the parent, then passes it to bind.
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

public final class CategoryFeedShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerlayoutCategory;

  private CategoryFeedShimmerBinding(@NonNull ShimmerLayout rootView,
      @NonNull ShimmerLayout shimmerlayoutCategory) {
    this.rootView = rootView;
    this.shimmerlayoutCategory = shimmerlayoutCategory;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFeedShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFeedShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.category_feed_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFeedShimmerBinding bind(@NonNull View rootView) {
    // Rejects a null view before the cast, naming the parameter "rootView" in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ShimmerLayout.
    ShimmerLayout shimmerlayoutCategory = (ShimmerLayout) rootView;

    return new CategoryFeedShimmerBinding((ShimmerLayout) rootView, shimmerlayoutCategory);
  }
}
