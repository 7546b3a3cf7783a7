/*
 * Binds the market watch item layout. inflate builds the view tree and hands its root to bind,
 * which looks up each required child by ID and keeps it in a public final field, so callers reach
 * views without repeated lookups. The root must be a ConstraintLayout, and it is also exposed as
 * marketLayout. Binding fails fast: the first required child not found ends the search and raises
 * a NullPointerException carrying that ID's resource name, so a partly filled binding is never
 * returned.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.chip.ChipGroup;

public final class ItemMarketWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTable;

  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final LinearLayout loaderContainer;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout marketLayout;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final HorizontalScrollView tableLayoutContainer;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvWidgetDatetime;

  @NonNull
  public final TextView tvWidgetTitle;

  private ItemMarketWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTable, @NonNull Barrier barrierTitle, @NonNull ChipGroup chipGroup,
      @NonNull LinearLayout loaderContainer, @NonNull ConstraintLayout marketLayout,
      @NonNull TableLayout tableLayout, @NonNull HorizontalScrollView tableLayoutContainer,
      @NonNull TextView tvLive, @NonNull TextView tvWidgetDatetime, @NonNull TextView tvWidgetTitle) {
    this.rootView = rootView;
    this.barrierTable = barrierTable;
    this.barrierTitle = barrierTitle;
    this.chipGroup = chipGroup;
    this.loaderContainer = loaderContainer;
    this.marketLayout = marketLayout;
    this.tableLayout = tableLayout;
    this.tableLayoutContainer = tableLayoutContainer;
    this.tvLive = tvLive;
    this.tvWidgetDatetime = tvWidgetDatetime;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemMarketWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment stays
    // false here because inflating with attachment on would return the parent rather than the new
    // root, and bind needs the root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResource.layout.item_market_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketWatchBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for. After a failed lookup it still holds that ID when control
    // leaves the labeled block, which lets the message below name the missing child.
    int id;
    missingId: {
      // Lookups run in a fixed order. For example, if both chip_group and tv_live are absent, the
      // exception names chip_group, because the search stops at the first miss.
      id = AppResource.ViewIds.barrier_table;
      Barrier barrierTable = ViewBindings.findChildViewById(rootView, id);
      if (barrierTable == null) {
        break missingId;
      }

      id = AppResource.ViewIds.barrier_title;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = AppResource.ViewIds.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = AppResource.ViewIds.loader_container;
      LinearLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      // No lookup here, since the root itself serves as marketLayout. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout marketLayout = (ConstraintLayout) rootView;

      id = AppResource.ViewIds.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = AppResource.ViewIds.table_layout_container;
      HorizontalScrollView tableLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutContainer == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_widget_datetime;
      TextView tvWidgetDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetDatetime == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_widget_title;
      TextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      return new ItemMarketWatchBinding((ConstraintLayout) rootView, barrierTable, barrierTitle,
          chipGroup, loaderContainer, marketLayout, tableLayout, tableLayoutContainer, tvLive,
          tvWidgetDatetime, tvWidgetTitle);
    }
    // Reached only through a break. Turns the numeric ID into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
