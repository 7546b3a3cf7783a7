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

/**
 * A view binding class, if generated, contains:
 *
 * <ul>
 *   <li>Direct references to views that have an ID in the corresponding layout file
 *   <li>A root {@link #getRoot()} used to access the root view
 *   <li>A static {@link #inflate(LayoutInflater, ViewGroup, boolean)} method used to inflate an
 *       instance of the binding class
 *   <li>A static {@link #bind(View)} method used to bind an instance of the binding class a view that
 *       already exists
 * </ul>
 */
public final class ItemTabHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root element is the category container.
   */
  @NonNull
  public final LinearLayout containerFeedCategory;

  @NonNull
  public final ImageView feedCatImageThumb;

  @NonNull
  public final TextView feedTextTag;

  @NonNull
  public final TextView feedTextTitle;

  private ItemTabHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFeedCategory, @NonNull ImageView feedCatImageThumb,
      @NonNull TextView feedTextTag, @NonNull TextView feedTextTitle) {
    this.rootView = rootView;
    this.containerFeedCategory = containerFeedCategory;
    this.feedCatImageThumb = feedCatImageThumb;
    this.feedTextTag = feedTextTag;
    this.feedTextTitle = feedTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching with a null parent throws in addView.
    View root = inflater.inflate(AppResource.layout.item_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type fails with ClassCastException
      // before missing children are checked.
      LinearLayout containerFeedCategory = (LinearLayout) rootView;

      id = AppResource.ViewIds.feed_cat_image_thumb;
      ImageView feedCatImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (feedCatImageThumb == null) {
        break missingId;
      }

      id = AppResource.ViewIds.feed_text_tag;
      TextView feedTextTag = ViewBindings.findChildViewById(rootView, id);
      if (feedTextTag == null) {
        break missingId;
      }

      id = AppResource.ViewIds.feed_text_title;
      TextView feedTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTextTitle == null) {
        break missingId;
      }

      // The root is passed both as the binding root and as containerFeedCategory.
      return new ItemTabHomeBinding((LinearLayout) rootView, containerFeedCategory, feedCatImageThumb,
          feedTextTag, feedTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
