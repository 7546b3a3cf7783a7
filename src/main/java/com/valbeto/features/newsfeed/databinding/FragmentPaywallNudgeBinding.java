/*
 * Binds the paywall nudge layout, a ConstraintLayout root with two MaterialButtons, a back image
 * and header and subheader texts, to typed fields. The inflate overloads build the tree and pass
 * its root to bind, which finds all five children by id in order and throws naming the first
 * missing one; the constructor runs only when none is missing.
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

public final class FragmentPaywallNudgeBinding implements ViewBinding {
  /**
   * Same view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBuyMembership;

  @NonNull
  public final MaterialButton btnReadFree;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewSubheader;

  private FragmentPaywallNudgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBuyMembership, @NonNull MaterialButton btnReadFree,
      @NonNull ImageView ivBack, @NonNull TextView textViewHeader,
      @NonNull TextView textViewSubheader) {
    this.rootView = rootView;
    this.btnBuyMembership = btnBuyMembership;
    this.btnReadFree = btnReadFree;
    this.ivBack = ivBack;
    this.textViewHeader = textViewHeader;
    this.textViewSubheader = textViewSubheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallNudgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the returned view is the layout root even when a parent
    // is supplied; with attachToParent true, parent must not be null.
    View root = inflater.inflate(AppResource.layout.fragment_paywall_nudge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallNudgeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // If only text_view_header is absent, the two buttons and ivBack are found first, id then
    // holds text_view_header, and the subheader is never searched.
    missingId: {
      id = AppResource.ViewIds.btn_buy_membership;
      MaterialButton btnBuyMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyMembership == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_read_free;
      MaterialButton btnReadFree = ViewBindings.findChildViewById(rootView, id);
      if (btnReadFree == null) {
        break missingId;
      }

      id = AppResource.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_view_subheader;
      TextView textViewSubheader = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubheader == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when the root has another type,
      // even though all five children were found.
      return new FragmentPaywallNudgeBinding((ConstraintLayout) rootView, btnBuyMembership,
          btnReadFree, ivBack, textViewHeader, textViewSubheader);
    }
    // getResourceName gives the id's full resource name for the message and throws
    // Resources.NotFoundException for an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
