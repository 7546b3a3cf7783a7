/*
 * Finds the main activity's four required children and returns them as one object with typed
 * fields. inflate builds the layout without attaching it, adds it to the parent only on request,
 * then calls bind. bind looks each view up by id in a fixed order and stops at the first one
 * missing. The shimmer is wrapped in its own PartShimmerNewsFeedBinding, so its inner views are
 * bound in the same call.
 */
package com.valbeto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valbeto.R;
import com.valbeto.features.newsfeed.databinding.PartShimmerNewsFeedBinding;

/**
 * View binding of activity_main: the navigation host above the mini player stub and the bottom
 * navigation, with the feed shimmer shown over them until the first page loads.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final PartShimmerNewsFeedBinding itemShimmer;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ViewStub viewStub;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomNavigationView bottomNav, @NonNull PartShimmerNewsFeedBinding itemShimmer, @NonNull FragmentContainerView navHostFragment, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.itemShimmer = itemShimmer;
    this.navHostFragment = navHostFragment;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; it is added by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    // The labeled block gives every failed lookup one shared exit to the throw below it.
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.itemShimmer;
      View itemShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (itemShimmerView == null) {
        break missingId;
      }
      PartShimmerNewsFeedBinding itemShimmer = PartShimmerNewsFeedBinding.bind(itemShimmerView);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a layout with another root type makes this throw
      // ClassCastException.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNav, itemShimmer, navHostFragment, viewStub);
    }
    // getResourceName turns the numeric id into its resource name, so the message tells which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
