/*
 * Wraps a feed category item whose root LinearLayout also serves as its container. `bind` casts
 * the root for `containerFeedCategory`, then looks up the thumbnail image and the title text by
 * ID. `inflate` builds `item_feed_category` and passes its root to `bind`. A missing child makes
 * `bind` throw a NullPointerException naming that view's resource name.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

public final class ItemFeedCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as the root, so changes made through it, such as click listeners or
   * padding, affect the whole item.
   */
  @NonNull
  public final LinearLayout containerFeedCategory;

  @NonNull
  public final ImageView feedCatImageThumb;

  @NonNull
  public final TextView feedTextTitle;

  private ItemFeedCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFeedCategory, @NonNull ImageView feedCatImageThumb,
      @NonNull TextView feedTextTitle) {
    this.rootView = rootView;
    this.containerFeedCategory = containerFeedCategory;
    this.feedCatImageThumb = feedCatImageThumb;
    this.feedTextTitle = feedTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation, and `addView` performs any
   * attaching. With `attachToParent` true, the parent must not be null.
   */
  @NonNull
  public static ItemFeedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.item_feed_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails at once with
      // ClassCastException and no child search runs.
      LinearLayout containerFeedCategory = (LinearLayout) rootView;

      id = AppResource.ViewIds.feed_cat_image_thumb;
      ImageView feedCatImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (feedCatImageThumb == null) {
        break missingId;
      }

      id = AppResource.ViewIds.feed_text_title;
      TextView feedTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTextTitle == null) {
        break missingId;
      }

      return new ItemFeedCategoryBinding((LinearLayout) rootView, containerFeedCategory,
          feedCatImageThumb, feedTextTitle);
    }
    // If both children are absent, only `feed_cat_image_thumb` appears in the message, since that
    // lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
