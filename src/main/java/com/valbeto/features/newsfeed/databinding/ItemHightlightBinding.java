/*
 * Wraps an inflated layout whose ConstraintLayout root holds one RecyclerView; bind resolves that
 * child once, so callers reach it through rvHighlights and reach the root through getRoot.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

public final class ItemHightlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHighlights;

  private ItemHightlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHighlights) {
    this.rootView = rootView;
    this.rvHighlights = rvHighlights;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHightlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHightlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The view is added by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResource.layout.item_hightlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHightlightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = AppResource.ViewIds.rv_highlights;
      RecyclerView rvHighlights = ViewBindings.findChildViewById(rootView, id);
      if (rvHighlights == null) {
        break missingId;
      }

      return new ItemHightlightBinding((ConstraintLayout) rootView, rvHighlights);
    }
    // This line is reached only through a break. getResourceName turns the failing id into a
    // package:type/entry name for the message, for example one ending in id/rv_highlights.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
