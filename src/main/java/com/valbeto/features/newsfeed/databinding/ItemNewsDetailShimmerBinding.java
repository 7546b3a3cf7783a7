/*
 * Binds the news detail shimmer layout, a LinearLayout root holding one required child found by
 * the ivImage ID and kept as a plain View. inflate creates the tree and hands the root to bind.
 * bind either returns a complete binding or throws a NullPointerException naming the missing ID.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

public final class ItemNewsDetailShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ivImage;

  private ItemNewsDetailShimmerBinding(@NonNull LinearLayout rootView, @NonNull View ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. It is added to parent
    // only when requested, and that case requires a non-null parent.
    View root = inflater.inflate(AppResource.layout.item_news_detail_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResource.ViewIds.ivImage;
      View ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemNewsDetailShimmerBinding((LinearLayout) rootView, ivImage);
    }
    // Reached only when ivImage is absent. The ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
