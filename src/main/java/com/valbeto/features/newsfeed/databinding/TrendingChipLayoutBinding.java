/*
 * Gives typed access to the trending chip layout, whose root must be a FrameLayout holding one
 * MaterialTextView. inflate builds the view from the layout resource, attaches it to a parent only
 * on request, and passes the root to bind. bind returns a binding with that text view, or throws a
 * NullPointerException naming the ID when the view is absent.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.R;

public final class TrendingChipLayoutBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.textview.MaterialTextView textViewChip;

  private TrendingChipLayoutBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.textview.MaterialTextView textViewChip
      ) {
    this.rootView = rootView;
    this.textViewChip = textViewChip;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TrendingChipLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TrendingChipLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, not the parent; attaching happens
    // next only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.trending_chip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TrendingChipLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.text_view_chip;
      com.google.android.material.textview.MaterialTextView textViewChip = ViewBindings.findChildViewById(rootView, id);
      if (textViewChip == null) {
        break missingId;
      }

      // Runs only when the text view was found; rootView must be a FrameLayout or the cast throws
      // ClassCastException.
      return new TrendingChipLayoutBinding((FrameLayout) rootView, textViewChip);
    }
    // Only the break reaches here, with id still set to R.id.text_view_chip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
