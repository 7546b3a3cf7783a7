/*
 * Binds a small view-all item whose root is a card holding one text view. inflate creates it from
 * the layout, and bind checks for that text view before wrapping both. If the text view is absent,
 * bind throws a NullPointerException naming the id instead of returning.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemViewAllBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView tvActionViewAll;

  private ItemViewAllBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView tvActionViewAll) {
    this.rootView = rootView;
    this.tvActionViewAll = tvActionViewAll;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the card root is what bind receives. A true attachToParent
    // adds it to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(AppResource.layout.item_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResource.ViewIds.tv_action_view_all;
      MaterialTextView tvActionViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvActionViewAll == null) {
        break missingId;
      }

      // The root itself is cast to MaterialCardView, so binding a view of any other class throws
      // ClassCastException.
      return new ItemViewAllBinding((MaterialCardView) rootView, tvActionViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
