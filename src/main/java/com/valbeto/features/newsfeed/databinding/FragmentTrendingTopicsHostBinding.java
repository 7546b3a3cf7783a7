/*
 * Wraps the trending topics host layout in typed fields: a CoordinatorLayout root containing an
 * InfoView, an app bar with toolbar and tabs, a LinearLayout and a ViewPager2. bind searches six
 * children by id and uses the root itself for the coordinator reference; the inflate overloads
 * only create the tree and then call bind. A missing child stops binding with a
 * NullPointerException naming its id.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valbeto.features.newsfeed.AppResource;
import com.valbeto.libraries.androidcommons.views.InfoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTrendingTopicsHostBinding implements ViewBinding {
  /**
   * The root view given to bind; getRoot returns it and trendingTopicHostCoordinatorLayout refers
   * to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final InfoView trendingTopicErrorLayout;

  @NonNull
  public final AppBarLayout trendingTopicHostAppbar;

  @NonNull
  public final CoordinatorLayout trendingTopicHostCoordinatorLayout;

  @NonNull
  public final LinearLayout trendingTopicHostLayout;

  @NonNull
  public final TabLayout trendingTopicHostTabs;

  @NonNull
  public final MaterialToolbar trendingTopicHostToolbar;

  @NonNull
  public final ViewPager2 trendingTopicHostViewPager;

  /**
   * Private and called only from bind once every lookup succeeded, so all arguments are non-null.
   */
  private FragmentTrendingTopicsHostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull InfoView trendingTopicErrorLayout, @NonNull AppBarLayout trendingTopicHostAppbar,
      @NonNull CoordinatorLayout trendingTopicHostCoordinatorLayout,
      @NonNull LinearLayout trendingTopicHostLayout, @NonNull TabLayout trendingTopicHostTabs,
      @NonNull MaterialToolbar trendingTopicHostToolbar,
      @NonNull ViewPager2 trendingTopicHostViewPager) {
    this.rootView = rootView;
    this.trendingTopicErrorLayout = trendingTopicErrorLayout;
    this.trendingTopicHostAppbar = trendingTopicHostAppbar;
    this.trendingTopicHostCoordinatorLayout = trendingTopicHostCoordinatorLayout;
    this.trendingTopicHostLayout = trendingTopicHostLayout;
    this.trendingTopicHostTabs = trendingTopicHostTabs;
    this.trendingTopicHostToolbar = trendingTopicHostToolbar;
    this.trendingTopicHostViewPager = trendingTopicHostViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingTopicsHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element get no container to build
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingTopicsHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned view is the layout root rather than the parent; attaching,
    // when asked, happens below and needs a non-null parent.
    View root = inflater.inflate(AppResource.layout.fragment_trending_topics_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingTopicsHostBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The error layout is checked first, so if it and the view pager are both missing, the
      // message names trending_topic_error_layout.
      id = AppResource.ViewIds.trending_topic_error_layout;
      InfoView trendingTopicErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendingTopicErrorLayout == null) {
        break missingId;
      }

      id = AppResource.ViewIds.trending_topic_host_appbar;
      AppBarLayout trendingTopicHostAppbar = ViewBindings.findChildViewById(rootView, id);
      if (trendingTopicHostAppbar == null) {
        break missingId;
      }

      // This cast sits between lookups: with the error layout and app bar present but a root of
      // another type, ClassCastException is thrown here; with the error layout missing, the
      // missing-view error comes first.
      CoordinatorLayout trendingTopicHostCoordinatorLayout = (CoordinatorLayout) rootView;

      id = AppResource.ViewIds.trending_topic_host_layout;
      LinearLayout trendingTopicHostLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendingTopicHostLayout == null) {
        break missingId;
      }

      id = AppResource.ViewIds.trending_topic_host_tabs;
      TabLayout trendingTopicHostTabs = ViewBindings.findChildViewById(rootView, id);
      if (trendingTopicHostTabs == null) {
        break missingId;
      }

      id = AppResource.ViewIds.trending_topic_host_toolbar;
      MaterialToolbar trendingTopicHostToolbar = ViewBindings.findChildViewById(rootView, id);
      if (trendingTopicHostToolbar == null) {
        break missingId;
      }

      id = AppResource.ViewIds.trending_topic_host_view_pager;
      ViewPager2 trendingTopicHostViewPager = ViewBindings.findChildViewById(rootView, id);
      if (trendingTopicHostViewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new FragmentTrendingTopicsHostBinding((CoordinatorLayout) rootView,
          trendingTopicErrorLayout, trendingTopicHostAppbar, trendingTopicHostCoordinatorLayout,
          trendingTopicHostLayout, trendingTopicHostTabs, trendingTopicHostToolbar,
          trendingTopicHostViewPager);
    }
    // Reached only through a break; getResourceName turns the last assigned id into its full
    // resource name and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
