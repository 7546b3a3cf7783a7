/*
 * Wraps the placeholder form of the candidate row, whose root is a ShimmerLayout. `inflate` builds
 * `item_empty_election_faces` and passes the root to `bind`, which looks up six child views and
 * reuses the root itself as the `shimmerLayout` field. Both text fields are typed as plain View,
 * so callers get no text methods through them. A missing child makes `bind` throw a
 * NullPointerException naming the first missing ID, so a returned binding never has null fields.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.card.MaterialCardView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Built only by `bind`, through the private constructor. Apart from `shimmerLayout`, each field
 * refers to a child found under the root by ID.
 */
public final class ItemEmptyElectionFacesBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final Barrier candidateBarrier;

  @NonNull
  public final MaterialCardView candidatePicLayout;

  @NonNull
  public final ConstraintLayout constraintCandidateLayout;

  @NonNull
  public final ImageView ivArrow;

  /**
   * The same object that `getRoot` returns, not a separate child view; anything applied to it
   * applies to the whole item.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final View textCandidateConstituency;

  @NonNull
  public final View textCandidateName;

  private ItemEmptyElectionFacesBinding(@NonNull ShimmerLayout rootView,
      @NonNull Barrier candidateBarrier, @NonNull MaterialCardView candidatePicLayout,
      @NonNull ConstraintLayout constraintCandidateLayout, @NonNull ImageView ivArrow,
      @NonNull ShimmerLayout shimmerLayout, @NonNull View textCandidateConstituency,
      @NonNull View textCandidateName) {
    this.rootView = rootView;
    this.candidateBarrier = candidateBarrier;
    this.candidatePicLayout = candidatePicLayout;
    this.constraintCandidateLayout = constraintCandidateLayout;
    this.ivArrow = ivArrow;
    this.shimmerLayout = shimmerLayout;
    this.textCandidateConstituency = textCandidateConstituency;
    this.textCandidateName = textCandidateName;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyElectionFacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and attaching happens afterwards
   * through `addView`. A true `attachToParent` therefore needs a non-null parent.
   */
  @NonNull
  public static ItemEmptyElectionFacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.item_empty_election_faces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyElectionFacesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    // Children are searched in field order and the search stops at the first null. The
    // ShimmerLayout is never searched for, because it is the root.
    missingId: {
      id = AppResource.ViewIds.candidate_barrier;
      Barrier candidateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (candidateBarrier == null) {
        break missingId;
      }

      id = AppResource.ViewIds.candidate_pic_layout;
      MaterialCardView candidatePicLayout = ViewBindings.findChildViewById(rootView, id);
      if (candidatePicLayout == null) {
        break missingId;
      }

      id = AppResource.ViewIds.constraint_candidate_layout;
      ConstraintLayout constraintCandidateLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintCandidateLayout == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is cast here, between the lookups, instead of being found by ID. A root of
      // another type fails with ClassCastException before the text lookups run.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

      id = AppResource.ViewIds.text_candidate_constituency;
      View textCandidateConstituency = ViewBindings.findChildViewById(rootView, id);
      if (textCandidateConstituency == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_candidate_name;
      View textCandidateName = ViewBindings.findChildViewById(rootView, id);
      if (textCandidateName == null) {
        break missingId;
      }

      return new ItemEmptyElectionFacesBinding((ShimmerLayout) rootView, candidateBarrier,
          candidatePicLayout, constraintCandidateLayout, ivArrow, shimmerLayout,
          textCandidateConstituency, textCandidateName);
    }
    // Only a `break` reaches this line, with `id` holding the view that failed. The error
    // therefore names exactly one view, even if several later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
