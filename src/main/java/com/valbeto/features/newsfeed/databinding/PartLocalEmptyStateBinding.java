/*
 * Binds the local empty-state layout, a ConstraintLayout root with a MaterialTextView button, a
 * city image, a suggestion RecyclerView and a text view. inflate always ends in bind, which
 * resolves those four children by id. It also exposes the root a second time as llLocalEmptyState.
 * The binding's fields are final, so a new bind is needed for any other root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.textview.MaterialTextView;

public final class PartLocalEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnLocalEmptyState;

  @NonNull
  public final ImageView ivEmptyCity;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout llLocalEmptyState;

  @NonNull
  public final RecyclerView recyclerViewSuggestion;

  @NonNull
  public final TextView txtViewLocalEmptyState;

  private PartLocalEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnLocalEmptyState, @NonNull ImageView ivEmptyCity,
      @NonNull ConstraintLayout llLocalEmptyState, @NonNull RecyclerView recyclerViewSuggestion,
      @NonNull TextView txtViewLocalEmptyState) {
    this.rootView = rootView;
    this.btnLocalEmptyState = btnLocalEmptyState;
    this.ivEmptyCity = ivEmptyCity;
    this.llLocalEmptyState = llLocalEmptyState;
    this.recyclerViewSuggestion = recyclerViewSuggestion;
    this.txtViewLocalEmptyState = txtViewLocalEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartLocalEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so bind sees the layout root; attachToParent true needs a non-null parent
   * for addView.
   */
  @NonNull
  public static PartLocalEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.part_local_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartLocalEmptyStateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run button, image, recycler, text; the first one to return null breaks out with id
      // still naming it, and the lookups after it are skipped.
      id = AppResource.ViewIds.btn_local_empty_state;
      MaterialTextView btnLocalEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalEmptyState == null) {
        break missingId;
      }
      id = AppResource.ViewIds.iv_empty_city;
      ImageView ivEmptyCity = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyCity == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast directly; a root that
      // is not a ConstraintLayout throws ClassCastException here, before the recycler and text
      // lookups.
      ConstraintLayout llLocalEmptyState = (ConstraintLayout) rootView;

      id = AppResource.ViewIds.recycler_view_suggestion;
      // The RecyclerView is stored as found; nothing here sets its adapter or layout manager.
      RecyclerView recyclerViewSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestion == null) {
        break missingId;
      }
      id = AppResource.ViewIds.txt_view_local_empty_state;
      TextView txtViewLocalEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (txtViewLocalEmptyState == null) {
        break missingId;
      }

      return new PartLocalEmptyStateBinding((ConstraintLayout) rootView, btnLocalEmptyState,
          ivEmptyCity, llLocalEmptyState, recyclerViewSuggestion, txtViewLocalEmptyState);
    }
    // The id is resolved to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
