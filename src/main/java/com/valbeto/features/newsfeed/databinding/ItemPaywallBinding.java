/*
 * Turns the views of the item_paywall layout into typed, final fields so callers can reach them
 * without repeated lookups. inflate builds the layout detached, optionally adds it to a parent,
 * then hands the root to bind. bind looks up each required child by ID in a fixed order. It wraps
 * the two offer-plan containers and the two shimmer containers in their own nested bindings. It
 * then builds the instance, or throws naming the first ID it could not find. The constructor is
 * private, so every instance comes from bind with all fields set.
 */
package com.valbeto.features.newsfeed.databinding;

import app.ui.binding3.LayoutOfferPlanBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.button.MaterialButton;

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
public final class ItemPaywallBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBuyMembership;

  @NonNull
  public final MaterialButton btnNotNow;

  @NonNull
  public final ImageView ivLockIcon;

  /**
   * Holds the binding that LayoutOfferPlanBinding.bind built over the child found by ID, so views
   * inside the plan layout are reached through this object rather than through a raw View.
   */
  @NonNull
  public final LayoutOfferPlanBinding layoutOfferPlan1;

  @NonNull
  public final LayoutOfferPlanBinding layoutOfferPlan2;

  @NonNull
  public final Barrier planBarrier;

  @NonNull
  public final ConstraintLayout planSelection;

  @NonNull
  public final ConstraintLayout planShimmer;

  /**
   * Like the plan fields, this wraps the found child view in the binding returned by
   * PartOfferShimmerLayoutBinding.bind.
   */
  @NonNull
  public final PartOfferShimmerLayoutBinding shimmerLayout1;

  @NonNull
  public final PartOfferShimmerLayoutBinding shimmerLayout2;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewSubHeader;

  @NonNull
  public final TextView textViewTNC;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of these fields
   * is ever null.
   */
  private ItemPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBuyMembership, @NonNull MaterialButton btnNotNow,
      @NonNull ImageView ivLockIcon, @NonNull LayoutOfferPlanBinding layoutOfferPlan1,
      @NonNull LayoutOfferPlanBinding layoutOfferPlan2, @NonNull Barrier planBarrier,
      @NonNull ConstraintLayout planSelection, @NonNull ConstraintLayout planShimmer,
      @NonNull PartOfferShimmerLayoutBinding shimmerLayout1,
      @NonNull PartOfferShimmerLayoutBinding shimmerLayout2, @NonNull TextView textViewHeader,
      @NonNull TextView textViewSubHeader, @NonNull TextView textViewTNC) {
    this.rootView = rootView;
    this.btnBuyMembership = btnBuyMembership;
    this.btnNotNow = btnNotNow;
    this.ivLockIcon = ivLockIcon;
    this.layoutOfferPlan1 = layoutOfferPlan1;
    this.layoutOfferPlan2 = layoutOfferPlan2;
    this.planBarrier = planBarrier;
    this.planSelection = planSelection;
    this.planShimmer = planShimmer;
    this.shimmerLayout1 = shimmerLayout1;
    this.shimmerLayout2 = shimmerLayout2;
    this.textViewHeader = textViewHeader;
    this.textViewSubHeader = textViewSubHeader;
    this.textViewTNC = textViewTNC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed here, so the caller must attach the returned root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when the caller asked to attach.
    // With true, inflate would return the parent instead of the new layout, and bind would then
    // search and cast the wrong view. The parent is still passed so the root gets matching layout
    // params.
    View root = inflater.inflate(AppResource.layout.item_paywall, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The root is already in the parent at this point, so if bind throws for a missing child, the
    // view stays attached.
    return bind(root);
  }

  @NonNull
  public static ItemPaywallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // Each step stores its ID before searching, so a break leaves the failing ID in id. Lookups
    // run in the order written, so only the first missing view is reported. For example, if
    // btn_buy_membership is found but btn_not_now is not, the second check breaks with id equal to
    // btn_not_now and later views are never searched.
    missingId: {
      id = AppResource.ViewIds.btn_buy_membership;
      MaterialButton btnBuyMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyMembership == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_not_now;
      MaterialButton btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_lock_icon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = AppResource.ViewIds.layout_offer_plan_1;
      View layoutOfferPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferPlan1 == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the next lookup
      // runs.
      LayoutOfferPlanBinding binding_layoutOfferPlan1 = LayoutOfferPlanBinding.bind(layoutOfferPlan1);

      id = AppResource.ViewIds.layout_offer_plan_2;
      View layoutOfferPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferPlan2 == null) {
        break missingId;
      }
      LayoutOfferPlanBinding binding_layoutOfferPlan2 = LayoutOfferPlanBinding.bind(layoutOfferPlan2);

      id = AppResource.ViewIds.plan_barrier;
      Barrier planBarrier = ViewBindings.findChildViewById(rootView, id);
      if (planBarrier == null) {
        break missingId;
      }

      id = AppResource.ViewIds.plan_selection;
      ConstraintLayout planSelection = ViewBindings.findChildViewById(rootView, id);
      if (planSelection == null) {
        break missingId;
      }

      id = AppResource.ViewIds.plan_shimmer;
      ConstraintLayout planShimmer = ViewBindings.findChildViewById(rootView, id);
      if (planShimmer == null) {
        break missingId;
      }

      id = AppResource.ViewIds.shimmer_layout_1;
      View shimmerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout1 == null) {
        break missingId;
      }
      // Same pattern as the plan containers: find the child, break out if absent, otherwise wrap
      // it at once.
      PartOfferShimmerLayoutBinding binding_shimmerLayout1 = PartOfferShimmerLayoutBinding.bind(shimmerLayout1);

      id = AppResource.ViewIds.shimmer_layout_2;
      View shimmerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout2 == null) {
        break missingId;
      }
      PartOfferShimmerLayoutBinding binding_shimmerLayout2 = PartOfferShimmerLayoutBinding.bind(shimmerLayout2);

      id = AppResource.ViewIds.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_view_sub_header;
      TextView textViewSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubHeader == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_view_t_n_c;
      TextView textViewTNC = ViewBindings.findChildViewById(rootView, id);
      if (textViewTNC == null) {
        break missingId;
      }

      // The cast happens only after every child was found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-ID message.
      return new ItemPaywallBinding((ConstraintLayout) rootView, btnBuyMembership, btnNotNow,
          ivLockIcon, binding_layoutOfferPlan1, binding_layoutOfferPlan2, planBarrier, planSelection,
          planShimmer, binding_shimmerLayout1, binding_shimmerLayout2, textViewHeader,
          textViewSubHeader, textViewTNC);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // from the layout file rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
