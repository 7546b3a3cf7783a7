/*
 * Binds the news feed screen layout, whose root is a NestedScrollCoordinatorLayout exposed twice,
 * as the root and as baseCoordinatorLayout. Besides it, the binding holds nine views found by id:
 * the app bar and toolbar, two dividers, two FrameLayout containers, two RecyclerViews and a
 * trending TextView. bind checks each id in turn and throws at the first absent one, naming it by
 * resource name. inflate creates the tree detached, optionally attaches it, and delegates to bind.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.valbeto.features.newsfeed.feed.ui.utils.NestedScrollCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentNewsFeedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final NestedScrollCoordinatorLayout baseCoordinatorLayout;

  /**
   * divider and pwDivider are both plain Views, told apart only by their ids.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout llPersistentWidget;

  @NonNull
  public final FrameLayout llTrendingTopics;

  @NonNull
  public final RecyclerView persistentWidgetRecyclerView;

  @NonNull
  public final View pwDivider;

  @NonNull
  public final TextView textViewTrending;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView trendingTopicRecyclerView;

  private FragmentNewsFeedBinding(@NonNull NestedScrollCoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull NestedScrollCoordinatorLayout baseCoordinatorLayout, @NonNull View divider,
      @NonNull FrameLayout llPersistentWidget, @NonNull FrameLayout llTrendingTopics,
      @NonNull RecyclerView persistentWidgetRecyclerView, @NonNull View pwDivider,
      @NonNull TextView textViewTrending, @NonNull MaterialToolbar toolbar,
      @NonNull RecyclerView trendingTopicRecyclerView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.baseCoordinatorLayout = baseCoordinatorLayout;
    this.divider = divider;
    this.llPersistentWidget = llPersistentWidget;
    this.llTrendingTopics = llTrendingTopics;
    this.persistentWidgetRecyclerView = persistentWidgetRecyclerView;
    this.pwDivider = pwDivider;
    this.textViewTrending = textViewTrending;
    this.toolbar = toolbar;
    this.trendingTopicRecyclerView = trendingTopicRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.fragment_news_feed, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsFeedBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = AppResource.ViewIds.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root is cast right after the app bar check. A root that is not a
      // NestedScrollCoordinatorLayout throws ClassCastException before the later ids are checked,
      // so a missing divider would then go unreported.
      NestedScrollCoordinatorLayout baseCoordinatorLayout = (NestedScrollCoordinatorLayout) rootView;

      // Each lookup from here on follows the same pattern: id is reassigned before the search so
      // that, on failure, the code after the block reports the right name.
      id = AppResource.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResource.ViewIds.ll_persistent_widget;
      FrameLayout llPersistentWidget = ViewBindings.findChildViewById(rootView, id);
      if (llPersistentWidget == null) {
        break missingId;
      }

      id = AppResource.ViewIds.ll_trending_topics;
      FrameLayout llTrendingTopics = ViewBindings.findChildViewById(rootView, id);
      if (llTrendingTopics == null) {
        break missingId;
      }

      id = AppResource.ViewIds.persistent_widget_recycler_view;
      RecyclerView persistentWidgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (persistentWidgetRecyclerView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.pw_divider;
      View pwDivider = ViewBindings.findChildViewById(rootView, id);
      if (pwDivider == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_view_trending;
      TextView textViewTrending = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrending == null) {
        break missingId;
      }

      id = AppResource.ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor call below means all nine views were found.
      id = AppResource.ViewIds.trending_topic_recycler_view;
      RecyclerView trendingTopicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trendingTopicRecyclerView == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the same cast already succeeded above.
      return new FragmentNewsFeedBinding((NestedScrollCoordinatorLayout) rootView, appbar,
          baseCoordinatorLayout, divider, llPersistentWidget, llTrendingTopics,
          persistentWidgetRecyclerView, pwDivider, textViewTrending, toolbar,
          trendingTopicRecyclerView);
    }
    // Reached only by a break, so id holds the id whose lookup returned null. For example, if
    // text_view_trending is absent, the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
