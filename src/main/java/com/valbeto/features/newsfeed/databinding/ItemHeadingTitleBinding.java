/*
 * Wraps a heading row whose whole layout is a single TextView. `bind` casts the root and stores it
 * both as the root and as `textHeaderTitle`, with no lookups by ID. `inflate` builds
 * `item_heading_title` and passes the result to `bind`.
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

public final class ItemHeadingTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object that `getRoot` returns, so setting its text changes the whole row.
   */
  @NonNull
  public final TextView textHeaderTitle;

  private ItemHeadingTitleBinding(@NonNull TextView rootView, @NonNull TextView textHeaderTitle) {
    this.rootView = rootView;
    this.textHeaderTitle = textHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. `addView` performs any attaching and
   * needs a non-null parent when `attachToParent` is true.
   */
  @NonNull
  public static ItemHeadingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.item_heading_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadingTitleBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failures are a null root, rejected here with a
    // NullPointerException carrying the parameter name, and a root that is not a TextView, which
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textHeaderTitle = (TextView) rootView;

    return new ItemHeadingTitleBinding((TextView) rootView, textHeaderTitle);
  }
}
