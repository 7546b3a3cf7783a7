/*
 * Wraps the shimmer placeholder for a feed category item. `inflate` builds
 * `item_feed_category_shimmer`, then `bind` looks up the thumbnail placeholder, typed as plain
 * View, and a title TextView, and keeps the LinearLayout root. A missing child makes `bind` throw
 * a NullPointerException naming the first missing ID.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

public final class ItemFeedCategoryShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View feedCatImageThumbShimmer;

  @NonNull
  public final TextView feedTextTitle2;

  private ItemFeedCategoryShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull View feedCatImageThumbShimmer, @NonNull TextView feedTextTitle2) {
    this.rootView = rootView;
    this.feedCatImageThumbShimmer = feedCatImageThumbShimmer;
    this.feedTextTitle2 = feedTextTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedCategoryShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params, and `addView` performs the attach step. A
   * true `attachToParent` with a null parent cannot work, because `addView` is called on the
   * parent.
   */
  @NonNull
  public static ItemFeedCategoryShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.item_feed_category_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedCategoryShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    // The thumbnail placeholder is looked up first, so if both children are absent, only
    // `feed_cat_image_thumb_Shimmer` is named in the error.
    missingId: {
      id = AppResource.ViewIds.feed_cat_image_thumb_Shimmer;
      View feedCatImageThumbShimmer = ViewBindings.findChildViewById(rootView, id);
      if (feedCatImageThumbShimmer == null) {
        break missingId;
      }

      id = AppResource.ViewIds.feed_text_title2;
      TextView feedTextTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (feedTextTitle2 == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new ItemFeedCategoryShimmerBinding((LinearLayout) rootView,
          feedCatImageThumbShimmer, feedTextTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
