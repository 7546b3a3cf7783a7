/*
 * Binds the news feed shimmer layout, a ShimmerLayout root with no children looked up by id. bind
 * checks the root for null, casts it, and stores the same object as both rootView and
 * shimmerlayoutFeed.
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

public final class PartShimmerNewsFeedBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerlayoutFeed;

  private PartShimmerNewsFeedBinding(@NonNull ShimmerLayout rootView,
      @NonNull ShimmerLayout shimmerlayoutFeed) {
    this.rootView = rootView;
    this.shimmerlayoutFeed = shimmerlayoutFeed;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartShimmerNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartShimmerNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind receives its root; attaching with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(AppResource.layout.part_shimmer_news_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartShimmerNewsFeedBinding bind(@NonNull View rootView) {
    // The null check matters because a cast of null would pass and leave a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    ShimmerLayout shimmerlayoutFeed = (ShimmerLayout) rootView;

    return new PartShimmerNewsFeedBinding((ShimmerLayout) rootView, shimmerlayoutFeed);
  }
}
