/*
 * Binds the news detail screen layout: a CoordinatorLayout root and seven descendants. These are
 * the app bar, the toolbar, a FrameLayout for the detail list, a RecyclerView, a
 * SwipeRefreshLayout, an extended floating update button and a ViewStub for the detail shimmer.
 * inflate builds the tree detached, optionally adds it to the parent, then calls bind. bind looks
 * up each child by id in a fixed order, stops at the first one not found and throws with that id's
 * resource name. Only when all seven are present does it build the binding.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentNewsDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout detailList;

  @NonNull
  public final ExtendedFloatingActionButton floatingUpdateButton;

  @NonNull
  public final RecyclerView newsDetailRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Once a ViewStub is inflated it removes itself from its parent, so after that this field refers
   * to a detached stub, not to the inflated content.
   */
  @NonNull
  public final ViewStub viewStubShimmerDetail;

  /**
   * Private, so instances come only from bind, whose null checks ensure every field is set.
   */
  private FragmentNewsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout detailList,
      @NonNull ExtendedFloatingActionButton floatingUpdateButton,
      @NonNull RecyclerView newsDetailRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ViewStub viewStubShimmerDetail) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.detailList = detailList;
    this.floatingUpdateButton = floatingUpdateButton;
    this.newsDetailRecyclerView = newsDetailRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.viewStubShimmerDetail = viewStubShimmerDetail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater use it for the root's layout params
    // while still returning the layout's own root, which bind needs.
    View root = inflater.inflate(AppResource.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = AppResource.ViewIds.appbar;
      // Lookups run in declaration order, so when several views are absent the error names the
      // earliest. For example, if both toolbar and floating_update_button are missing, the message
      // names floating_update_button, checked third.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResource.ViewIds.detail_list;
      FrameLayout detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = AppResource.ViewIds.floating_update_button;
      ExtendedFloatingActionButton floatingUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingUpdateButton == null) {
        break missingId;
      }

      id = AppResource.ViewIds.news_detail_recycler_view;
      RecyclerView newsDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailRecyclerView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = AppResource.ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResource.ViewIds.view_stub_shimmer_detail;
      ViewStub viewStubShimmerDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewStubShimmerDetail == null) {
        break missingId;
      }

      // The root cast comes last: if every child is found but the root is not a CoordinatorLayout,
      // a ClassCastException is thrown instead of the missing-id error.
      return new FragmentNewsDetailBinding((CoordinatorLayout) rootView, appbar, detailList,
          floatingUpdateButton, newsDetailRecyclerView, swipeRefreshLayout, toolbar,
          viewStubShimmerDetail);
    }
    // Reached only through a break, with id still holding the failed lookup's id; getResourceName
    // renders it in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
