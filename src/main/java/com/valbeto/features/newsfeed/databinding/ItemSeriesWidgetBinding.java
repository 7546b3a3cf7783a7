package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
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
public final class ItemSeriesWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clSeries and rootView hold the same object, because the root element carries this ID itself.
   */
  @NonNull
  public final ConstraintLayout clSeries;

  @NonNull
  public final RecyclerView rvSeries;

  @NonNull
  public final TextView tvActionViewAll;

  @NonNull
  public final TextView tvSeriesTitle;

  private ItemSeriesWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSeries, @NonNull RecyclerView rvSeries,
      @NonNull TextView tvActionViewAll, @NonNull TextView tvSeriesTitle) {
    this.rootView = rootView;
    this.clSeries = clSeries;
    this.rvSeries = rvSeries;
    this.tvActionViewAll = tvActionViewAll;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(AppResource.layout.item_series_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not the missing-view exception.
      ConstraintLayout clSeries = (ConstraintLayout) rootView;

      id = AppResource.ViewIds.rv_series;
      RecyclerView rvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvSeries == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_action_view_all;
      TextView tvActionViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvActionViewAll == null) {
        break missingId;
      }

      // The title is checked last, so a layout without any of the three views reports rv_series
      // first.
      id = AppResource.ViewIds.tv_series_title;
      TextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as clSeries.
      return new ItemSeriesWidgetBinding((ConstraintLayout) rootView, clSeries, rvSeries,
          tvActionViewAll, tvSeriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
