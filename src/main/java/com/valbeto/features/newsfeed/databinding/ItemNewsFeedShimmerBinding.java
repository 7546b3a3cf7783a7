/*
 * Binds the news feed shimmer item: a ConstraintLayout root with four required children, an image
 * placeholder and three title placeholders, all held as plain View references. inflate produces
 * the tree and passes the root to bind. bind checks ivImage, tvTitle, tvTitle2 and tvTitle3 in
 * that order and throws on the first one missing.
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

public final class ItemNewsFeedShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivImage;

  @NonNull
  public final View tvTitle;

  @NonNull
  public final View tvTitle2;

  @NonNull
  public final View tvTitle3;

  private ItemNewsFeedShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull View ivImage,
      @NonNull View tvTitle, @NonNull View tvTitle2, @NonNull View tvTitle3) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsFeedShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsFeedShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching afterwards keeps the returned view as the
    // item root rather than the parent.
    View root = inflater.inflate(AppResource.layout.item_news_feed_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsFeedShimmerBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being searched. When a lookup returns null, the break leaves it set,
    // so the exception below names exactly that view. For example, a layout missing both tvTitle2
    // and tvTitle3 reports tvTitle2.
    int id;
    missingId: {
      id = AppResource.ViewIds.ivImage;
      View ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tvTitle;
      View tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tvTitle2;
      View tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tvTitle3;
      View tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new ItemNewsFeedShimmerBinding((ConstraintLayout) rootView, ivImage, tvTitle, tvTitle2,
          tvTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
