package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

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
public final class ItemScoreFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ViewStub fields stay stubs after binding; once inflated, a stub is replaced in the hierarchy
   * and this reference no longer points at a live view.
   */
  @NonNull
  public final ViewStub stubScoreItem;

  @NonNull
  public final ViewStub stubScoreLoader;

  private ItemScoreFeedBinding(@NonNull FrameLayout rootView, @NonNull ViewStub stubScoreItem,
      @NonNull ViewStub stubScoreLoader) {
    this.rootView = rootView;
    this.stubScoreItem = stubScoreItem;
    this.stubScoreLoader = stubScoreLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScoreFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent afterwards, so the parent only provides layout
    // params during inflation.
    View root = inflater.inflate(AppResource.layout.item_score_feed, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreFeedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The item stub is checked before the loader stub, so when both are missing the item stub's
      // ID is the one reported.
      id = AppResource.ViewIds.stub_score_item;
      ViewStub stubScoreItem = ViewBindings.findChildViewById(rootView, id);
      if (stubScoreItem == null) {
        break missingId;
      }

      id = AppResource.ViewIds.stub_score_loader;
      ViewStub stubScoreLoader = ViewBindings.findChildViewById(rootView, id);
      if (stubScoreLoader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemScoreFeedBinding((FrameLayout) rootView, stubScoreItem, stubScoreLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
