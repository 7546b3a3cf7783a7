/*
 * Collects typed references to the views of the news sub-category feed layout under a
 * CoordinatorLayout root: an app bar with collapsing toolbar and toolbar, two images, a
 * description block, title and description texts, a divider and a constraint barrier. Both inflate
 * overloads end in bind. bind looks each child up by id in a fixed order and either builds the
 * holder through the private constructor or throws, naming the first id it could not find. Callers
 * keep the returned instance and reach views through its final fields, which stay fixed after
 * construction.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentNewsSubCategoryFeedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view handed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivSubCategory;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final View tabLayoutDivider;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only from bind, and only after every lookup returned a view, so no argument reaches
   * here as null.
   */
  private FragmentNewsSubCategoryFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Barrier barrier,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView ivSubCategory,
      @NonNull ImageView ivTime, @NonNull LinearLayout layoutDescription,
      @NonNull View tabLayoutDivider, @NonNull TextView textDescription,
      @NonNull TextView textTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.barrier = barrier;
    this.collapsingToolbar = collapsingToolbar;
    this.ivSubCategory = ivSubCategory;
    this.ivTime = ivTime;
    this.layoutDescription = layoutDescription;
    this.tabLayoutDivider = tabLayoutDivider;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsSubCategoryFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so layout_
    // attributes on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsSubCategoryFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent is passed only so the root's layout params can be
    // generated from it, and attaching happens separately below.
    View root = inflater.inflate(AppResource.layout.fragment_news_sub_category_feed, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsSubCategoryFeedBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the view that
    // was absent; if barrier and toolbar are both missing, the break comes at barrier and only
    // barrier is reported.
    missingId: {
      id = AppResource.ViewIds.appbar;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResource.ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResource.ViewIds.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_sub_category;
      ImageView ivSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivSubCategory == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = AppResource.ViewIds.layout_description;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tab_layout_divider;
      View tabLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutDivider == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = AppResource.ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException, not the
      // missing-view error, if the root is not a CoordinatorLayout.
      return new FragmentNewsSubCategoryFeedBinding((CoordinatorLayout) rootView, appbar, barrier,
          collapsingToolbar, ivSubCategory, ivTime, layoutDescription, tabLayoutDivider,
          textDescription, textTitle, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
