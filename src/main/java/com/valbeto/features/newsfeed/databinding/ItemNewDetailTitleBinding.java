/*
 * Wraps the news detail title layout, whose root view is itself the title TextView, so no child
 * lookup is needed and both fields refer to the same object. inflate builds the view and passes
 * the root to bind, which only checks for null and casts.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbeto.features.newsfeed.AppResource;

public final class ItemNewDetailTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textNewsDetailTitle;

  private ItemNewDetailTitleBinding(@NonNull TextView rootView,
      @NonNull TextView textNewsDetailTitle) {
    this.rootView = rootView;
    this.textNewsDetailTitle = textNewsDetailTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens afterwards so that bind receives
    // the new TextView rather than the parent.
    View root = inflater.inflate(AppResource.layout.item_new_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewDetailTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView textNewsDetailTitle = (TextView) rootView;

    return new ItemNewDetailTitleBinding((TextView) rootView, textNewsDetailTitle);
  }
}
