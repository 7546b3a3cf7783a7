/*
 * Wraps a layout whose root is a ShimmerLayout with no child looked up. inflate builds the view
 * and passes it to bind. bind casts the root and stores it in both the private root and the public
 * shimmerLayout field.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbeto.features.newsfeed.AppResource;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class LayoutEmptyElectionFacesBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  private LayoutEmptyElectionFacesBinding(@NonNull ShimmerLayout rootView,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyElectionFacesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params must be supplied by whatever later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyElectionFacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the ShimmerLayout root, not the parent, is returned and cast
    // in bind.
    View root = inflater.inflate(AppResource.layout.layout_empty_election_faces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyElectionFacesBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, there is no child lookup that would fail first, so a null root is
    // rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException unless the root is a ShimmerLayout.
    ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

    // The same reference fills both fields, so getRoot and shimmerLayout return one object.
    return new LayoutEmptyElectionFacesBinding((ShimmerLayout) rootView, shimmerLayout);
  }
}
