/*
 * Binds the news feed title item, a FrameLayout root wrapping one required TextView found by ID.
 * inflate produces the tree and passes the root to bind. bind returns a binding only if the
 * TextView exists; otherwise it throws a NullPointerException carrying the resource name of the
 * missing ID.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

public final class ItemNewsFeedTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textNewsFeedTitle;

  private ItemNewsFeedTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textNewsFeedTitle) {
    this.rootView = rootView;
    this.textNewsFeedTitle = textNewsFeedTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsFeedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsFeedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the call returns the new FrameLayout root. Adding it
    // afterwards needs a non-null parent.
    View root = inflater.inflate(AppResource.layout.item_news_feed_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsFeedTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResource.ViewIds.text_news_feed_title;
      TextView textNewsFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNewsFeedTitle == null) {
        break missingId;
      }

      // The child is searched for under the root, but the root itself must be a FrameLayout or the
      // cast fails.
      return new ItemNewsFeedTitleBinding((FrameLayout) rootView, textNewsFeedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
