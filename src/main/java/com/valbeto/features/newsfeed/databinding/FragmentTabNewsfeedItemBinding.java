/*
 * Holds typed references for a tabbed newsfeed item screen: a ConstraintLayout root with an app
 * bar and toolbar, a city chip, a constraint Group, two NestedScrollableHost views, a TabLayout
 * with its ViewPager2, and a ViewStub. inflate builds the tree and passes its root to bind, which
 * searches nine children by id and reuses the root itself as the tenth reference. Any absent child
 * aborts binding with a NullPointerException naming the first one in lookup order.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valbeto.features.newsfeed.AppResource;
import com.valbeto.libraries.uicomponents.viewgroups.NestedScrollableHost;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTabNewsfeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Chip btnAddCity;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, yet bind still requires it to exist like any child.
   */
  @NonNull
  public final Group citiesUi;

  @NonNull
  public final NestedScrollableHost itemNestedHost;

  @NonNull
  public final ViewPager2 itemTabViewpager;

  @NonNull
  public final TabLayout itemTabs;

  @NonNull
  public final NestedScrollableHost itemTabsContainer;

  /**
   * Same instance as rootView; bind assigns the cast root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout tabbedItemContainerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Holds the stub, not what it inflates: ViewStub.inflate removes the stub from the hierarchy,
   * after which this field still points at the detached stub.
   */
  @NonNull
  public final ViewStub viewStubLocalEmptyState;

  private FragmentTabNewsfeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Chip btnAddCity, @NonNull Group citiesUi,
      @NonNull NestedScrollableHost itemNestedHost, @NonNull ViewPager2 itemTabViewpager,
      @NonNull TabLayout itemTabs, @NonNull NestedScrollableHost itemTabsContainer,
      @NonNull ConstraintLayout tabbedItemContainerLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ViewStub viewStubLocalEmptyState) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAddCity = btnAddCity;
    this.citiesUi = citiesUi;
    this.itemNestedHost = itemNestedHost;
    this.itemTabViewpager = itemTabViewpager;
    this.itemTabs = itemTabs;
    this.itemTabsContainer = itemTabsContainer;
    this.tabbedItemContainerLayout = tabbedItemContainerLayout;
    this.toolbar = toolbar;
    this.viewStubLocalEmptyState = viewStubLocalEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabNewsfeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabNewsfeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout root that bind expects; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResource.layout.fragment_tab_newsfeed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabNewsfeedItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Lookups follow field order; if cities_ui and toolbar are both missing, the break happens at
    // cities_ui and only that name reaches the message.
    missingId: {
      id = AppResource.ViewIds.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_add_city;
      Chip btnAddCity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCity == null) {
        break missingId;
      }

      id = AppResource.ViewIds.cities_ui;
      Group citiesUi = ViewBindings.findChildViewById(rootView, id);
      if (citiesUi == null) {
        break missingId;
      }

      id = AppResource.ViewIds.item_nested_host;
      NestedScrollableHost itemNestedHost = ViewBindings.findChildViewById(rootView, id);
      if (itemNestedHost == null) {
        break missingId;
      }

      id = AppResource.ViewIds.item_tab_viewpager;
      ViewPager2 itemTabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (itemTabViewpager == null) {
        break missingId;
      }

      id = AppResource.ViewIds.item_tabs;
      TabLayout itemTabs = ViewBindings.findChildViewById(rootView, id);
      if (itemTabs == null) {
        break missingId;
      }

      id = AppResource.ViewIds.item_tabs_container;
      NestedScrollableHost itemTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemTabsContainer == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds item_tabs_container; that is harmless because
      // every later break is preceded by a new id assignment. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout tabbedItemContainerLayout = (ConstraintLayout) rootView;

      id = AppResource.ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Once the stub has been inflated it is gone from the tree, so binding that same tree again
      // ends in the missing-view error for this id.
      id = AppResource.ViewIds.view_stub_local_empty_state;
      ViewStub viewStubLocalEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (viewStubLocalEmptyState == null) {
        break missingId;
      }

      // Reached only after nine lookups succeed; rootView is cast again for the root field, giving
      // the same object as tabbedItemContainerLayout.
      return new FragmentTabNewsfeedItemBinding((ConstraintLayout) rootView, appbar, btnAddCity,
          citiesUi, itemNestedHost, itemTabViewpager, itemTabs, itemTabsContainer,
          tabbedItemContainerLayout, toolbar, viewStubLocalEmptyState);
    }
    // getResourceName supplies the readable name of the failed id and throws
    // Resources.NotFoundException when the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
