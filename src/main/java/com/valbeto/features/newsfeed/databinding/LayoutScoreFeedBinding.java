/*
 * Binds the score feed layout, a ConstraintLayout root holding seventeen required child views: a
 * MaterialButton, two MaterialCardViews, four ImageViews and ten TextViews. Both inflate overloads
 * pass the inflated root to bind. bind resolves the children by id in a fixed order and only then
 * builds the binding, so a caller never receives one with a null field. The root is exposed both
 * through getRoot and as scoreLayout. A missing child stops the lookups and raises a
 * NullPointerException carrying that child's resource name.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutScoreFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialCardView cardFirstTeam;

  @NonNull
  public final MaterialCardView cardSecondTeam;

  @NonNull
  public final ImageView imgFirstTeam;

  @NonNull
  public final ImageView imgFirstTeamWinner;

  @NonNull
  public final ImageView imgSecondTeam;

  @NonNull
  public final ImageView imgSecondTeamWinner;

  @NonNull
  public final ConstraintLayout scoreLayout;

  @NonNull
  public final TextView tvInfoMessage;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvScoreFirstTeamFirstInning;

  @NonNull
  public final TextView tvScoreFirstTeamSecondInning;

  @NonNull
  public final TextView tvScoreSecondTeamFirstInning;

  @NonNull
  public final TextView tvScoreSecondTeamSecondInning;

  @NonNull
  public final TextView tvTitleFirstTeam;

  @NonNull
  public final TextView tvTitleSecondTeam;

  @NonNull
  public final TextView tvVs;

  @NonNull
  public final TextView tvWidgetTitle;

  /**
   * Takes nineteen positional arguments, many of them TextView or ImageView, so the compiler
   * cannot catch two of the same type swapped; the call in bind must list them in exactly this
   * order.
   */
  private LayoutScoreFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnShare, @NonNull MaterialCardView cardFirstTeam,
      @NonNull MaterialCardView cardSecondTeam, @NonNull ImageView imgFirstTeam,
      @NonNull ImageView imgFirstTeamWinner, @NonNull ImageView imgSecondTeam,
      @NonNull ImageView imgSecondTeamWinner, @NonNull ConstraintLayout scoreLayout,
      @NonNull TextView tvInfoMessage, @NonNull TextView tvLive,
      @NonNull TextView tvScoreFirstTeamFirstInning,
      @NonNull TextView tvScoreFirstTeamSecondInning,
      @NonNull TextView tvScoreSecondTeamFirstInning,
      @NonNull TextView tvScoreSecondTeamSecondInning, @NonNull TextView tvTitleFirstTeam,
      @NonNull TextView tvTitleSecondTeam, @NonNull TextView tvVs,
      @NonNull TextView tvWidgetTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.cardFirstTeam = cardFirstTeam;
    this.cardSecondTeam = cardSecondTeam;
    this.imgFirstTeam = imgFirstTeam;
    this.imgFirstTeamWinner = imgFirstTeamWinner;
    this.imgSecondTeam = imgSecondTeam;
    this.imgSecondTeamWinner = imgSecondTeamWinner;
    this.scoreLayout = scoreLayout;
    this.tvInfoMessage = tvInfoMessage;
    this.tvLive = tvLive;
    this.tvScoreFirstTeamFirstInning = tvScoreFirstTeamFirstInning;
    this.tvScoreFirstTeamSecondInning = tvScoreFirstTeamSecondInning;
    this.tvScoreSecondTeamFirstInning = tvScoreSecondTeamFirstInning;
    this.tvScoreSecondTeamSecondInning = tvScoreSecondTeamSecondInning;
    this.tvTitleFirstTeam = tvTitleFirstTeam;
    this.tvTitleSecondTeam = tvTitleSecondTeam;
    this.tvVs = tvVs;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoreFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned, then attaches by hand below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResource.layout.layout_score_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreFeedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups follow field order and id tracks the lookup in progress. For example, if the first
    // seven views and the info message view are found but the tv_live id is absent, id still holds
    // that id when control breaks out. That is the name reported, and the eight text views after
    // it are never searched.
    missingId: {
      id = AppResource.ViewIds.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = AppResource.ViewIds.card_first_team;
      MaterialCardView cardFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (cardFirstTeam == null) {
        break missingId;
      }

      id = AppResource.ViewIds.card_second_team;
      MaterialCardView cardSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondTeam == null) {
        break missingId;
      }

      id = AppResource.ViewIds.img_first_team;
      ImageView imgFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstTeam == null) {
        break missingId;
      }

      id = AppResource.ViewIds.img_first_team_winner;
      ImageView imgFirstTeamWinner = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstTeamWinner == null) {
        break missingId;
      }

      id = AppResource.ViewIds.img_second_team;
      ImageView imgSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondTeam == null) {
        break missingId;
      }

      id = AppResource.ViewIds.img_second_team_winner;
      ImageView imgSecondTeamWinner = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondTeamWinner == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused and id keeps the img_second_team_winner id. If
      // the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // NullPointerException below, and only after the first seven lookups succeed.
      ConstraintLayout scoreLayout = (ConstraintLayout) rootView;

      id = AppResource.ViewIds.tv_info_message;
      TextView tvInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMessage == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_score_first_team_first_inning;
      TextView tvScoreFirstTeamFirstInning = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreFirstTeamFirstInning == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_score_first_team_second_inning;
      TextView tvScoreFirstTeamSecondInning = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreFirstTeamSecondInning == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_score_second_team_first_inning;
      TextView tvScoreSecondTeamFirstInning = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreSecondTeamFirstInning == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_score_second_team_second_inning;
      TextView tvScoreSecondTeamSecondInning = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreSecondTeamSecondInning == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_title_first_team;
      TextView tvTitleFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirstTeam == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_title_second_team;
      TextView tvTitleSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondTeam == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_vs;
      TextView tvVs = ViewBindings.findChildViewById(rootView, id);
      if (tvVs == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_widget_title;
      TextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      // Every argument is non-null here because each lookup above breaks out on null; the first
      // argument and scoreLayout are the same root object.
      return new LayoutScoreFeedBinding((ConstraintLayout) rootView, btnShare, cardFirstTeam,
          cardSecondTeam, imgFirstTeam, imgFirstTeamWinner, imgSecondTeam, imgSecondTeamWinner,
          scoreLayout, tvInfoMessage, tvLive, tvScoreFirstTeamFirstInning,
          tvScoreFirstTeamSecondInning, tvScoreSecondTeamFirstInning, tvScoreSecondTeamSecondInning,
          tvTitleFirstTeam, tvTitleSecondTeam, tvVs, tvWidgetTitle);
    }
    // Reached only through a break; getResourceName gives the full name in the form
    // package:type/entry, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
