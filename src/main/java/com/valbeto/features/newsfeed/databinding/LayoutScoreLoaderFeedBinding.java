/*
 * Gives typed access to the views of the score loader feed layout, whose root is a ShimmerLayout.
 * Both inflate overloads end in bind, which can also be called on a root that is already inflated.
 * bind looks up each required child by id, in the order of the fields, and either builds the
 * immutable binding or throws naming the first id it could not find.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class LayoutScoreLoaderFeedBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View imgFirstTeam;

  @NonNull
  public final View imgSecondTeam;

  /**
   * Same object as rootView; bind casts the root instead of looking it up, because child lookup
   * never returns the root itself.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final View tvInfoMessage;

  @NonNull
  public final View tvScoreFirstInning;

  @NonNull
  public final View tvScoreSecondInning;

  /**
   * The only child typed as TextView, so it is the only one whose class is checked: if a
   * non-TextView carries tv_vs, bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final TextView tvVs;

  @NonNull
  public final View tvWidgetTitle;

  private LayoutScoreLoaderFeedBinding(@NonNull ShimmerLayout rootView,
      @NonNull View imgFirstTeam, @NonNull View imgSecondTeam, @NonNull ShimmerLayout shimmerLayout,
      @NonNull View tvInfoMessage, @NonNull View tvScoreFirstInning,
      @NonNull View tvScoreSecondInning, @NonNull TextView tvVs, @NonNull View tvWidgetTitle) {
    this.rootView = rootView;
    this.imgFirstTeam = imgFirstTeam;
    this.imgSecondTeam = imgSecondTeam;
    this.shimmerLayout = shimmerLayout;
    this.tvInfoMessage = tvInfoMessage;
    this.tvScoreFirstInning = tvScoreFirstInning;
    this.tvScoreSecondInning = tvScoreSecondInning;
    this.tvVs = tvVs;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoreLoaderFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, so the layout root is returned rather than the parent;
   * a given parent still supplies layout params. With attachToParent true the parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutScoreLoaderFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.layout_score_loader_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreLoaderFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so only the earliest gap is reported: with img_first_team
      // found and img_second_team absent, the break leaves id at img_second_team and the later
      // views are never searched.
      id = AppResource.ViewIds.img_first_team;
      // findChildViewById searches below the root and returns null when the root is not a
      // ViewGroup, so a plain View root fails here on img_first_team.
      View imgFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstTeam == null) {
        break missingId;
      }
      id = AppResource.ViewIds.img_second_team;
      View imgSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondTeam == null) {
        break missingId;
      }

      // A root that is not a ShimmerLayout throws ClassCastException here, not the missing-view
      // exception.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

      id = AppResource.ViewIds.tv_info_message;
      View tvInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMessage == null) {
        break missingId;
      }
      id = AppResource.ViewIds.tv_score_first_inning;
      View tvScoreFirstInning = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreFirstInning == null) {
        break missingId;
      }
      id = AppResource.ViewIds.tv_score_second_inning;
      View tvScoreSecondInning = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreSecondInning == null) {
        break missingId;
      }
      id = AppResource.ViewIds.tv_vs;
      TextView tvVs = ViewBindings.findChildViewById(rootView, id);
      if (tvVs == null) {
        break missingId;
      }
      id = AppResource.ViewIds.tv_widget_title;
      View tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      return new LayoutScoreLoaderFeedBinding((ShimmerLayout) rootView, imgFirstTeam, imgSecondTeam,
          shimmerLayout, tvInfoMessage, tvScoreFirstInning, tvScoreSecondInning, tvVs,
          tvWidgetTitle);
    }
    // getResourceName turns the int id into a package:type/entry name such as
    // "<package>:id/tv_vs", so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
