/*
 * Binds a page layout that is inflated straight into a caller-supplied parent, so that parent
 * itself becomes the binding's root. inflate adds the layout's views to the parent and then hands
 * the parent to bind. bind looks up four required children by id: an ExtendedFloatingActionButton,
 * a RecyclerView, a SwipeRefreshLayout and a ViewStub. It throws a NullPointerException with the
 * resource name of the first one not found.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class LayoutNewsFeedPageBinding implements ViewBinding {
  /**
   * When built through inflate this is the caller's parent; it is typed View because bind applies
   * no cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ExtendedFloatingActionButton buttonUpdate;

  @NonNull
  public final RecyclerView recyclerViewNewsFeed;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the stub object itself; once the stub is inflated it leaves the hierarchy, and this
   * field still points at the stub rather than at the inflated content.
   */
  @NonNull
  public final ViewStub viewStubLocalEmptyState;

  private LayoutNewsFeedPageBinding(@NonNull View rootView,
      @NonNull ExtendedFloatingActionButton buttonUpdate,
      @NonNull RecyclerView recyclerViewNewsFeed,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ViewStub viewStubLocalEmptyState) {
    this.rootView = rootView;
    this.buttonUpdate = buttonUpdate;
    this.recyclerViewNewsFeed = recyclerViewNewsFeed;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewStubLocalEmptyState = viewStubLocalEmptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsFeedPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so each call adds the layout's views to it again; this class offers no
    // unattached variant.
    inflater.inflate(AppResource.layout.layout_news_feed_page, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNewsFeedPageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and id holds the last id tried, so if the button and list are
    // found but the swipe layout is not, the message names the swipe layout's id and the stub is
    // never searched.
    missingId: {
      id = AppResource.ViewIds.button_update;
      ExtendedFloatingActionButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = AppResource.ViewIds.recycler_view_news_feed;
      RecyclerView recyclerViewNewsFeed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNewsFeed == null) {
        break missingId;
      }

      id = AppResource.ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = AppResource.ViewIds.view_stub_local_empty_state;
      ViewStub viewStubLocalEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (viewStubLocalEmptyState == null) {
        break missingId;
      }

      return new LayoutNewsFeedPageBinding(rootView, buttonUpdate, recyclerViewNewsFeed,
          swipeRefreshLayout, viewStubLocalEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
