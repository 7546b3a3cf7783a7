/*
 * Wraps the election candidate row layout. `inflate` builds the view tree from
 * `item_election_faces` and hands its root to `bind`, which looks up eight required child views by
 * ID and stores them in final public fields next to the ConstraintLayout root. Callers either use
 * `inflate` or call `bind` directly on a row view that is already inflated. If any child is
 * absent, `bind` throws a NullPointerException naming the first missing ID instead of returning a
 * partly filled object, so every field of a returned binding is non-null.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private, so instances come only from `bind`. The public fields hold direct
 * references, so code that fills the row does not repeat view searches.
 */
public final class ItemElectionFacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier candidateBarrier;

  @NonNull
  public final ConstraintLayout constraintCandidateLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCandidateFlag;

  @NonNull
  public final ImageView ivCandidatePic;

  @NonNull
  public final MaterialTextView textCandidateConstituency;

  @NonNull
  public final MaterialTextView textCandidateName;

  @NonNull
  public final MaterialTextView textCandidateVoteCount;

  private ItemElectionFacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier candidateBarrier, @NonNull ConstraintLayout constraintCandidateLayout,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCandidateFlag,
      @NonNull ImageView ivCandidatePic, @NonNull MaterialTextView textCandidateConstituency,
      @NonNull MaterialTextView textCandidateName,
      @NonNull MaterialTextView textCandidateVoteCount) {
    this.rootView = rootView;
    this.candidateBarrier = candidateBarrier;
    this.constraintCandidateLayout = constraintCandidateLayout;
    this.ivArrow = ivArrow;
    this.ivCandidateFlag = ivCandidateFlag;
    this.ivCandidatePic = ivCandidatePic;
    this.textCandidateConstituency = textCandidateConstituency;
    this.textCandidateName = textCandidateName;
    this.textCandidateVoteCount = textCandidateVoteCount;
  }

  /**
   * Returns the same ConstraintLayout that `bind` received; this is the view a caller adds to a
   * container or hands to a view holder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static ItemElectionFacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are derived from it.
   * Attaching is done separately by `addView`, so the binding always wraps the inflated root and
   * not the parent. When `attachToParent` is true, the parent must be non-null, because `addView`
   * is called on it.
   */
  @NonNull
  public static ItemElectionFacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.item_election_faces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionFacesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    // Lookups run in field order, and the first null leaves the block through the label. For
    // example, if `iv_arrow` is absent while the later text views exist, `id` still holds the
    // value of `iv_arrow`, so only that view is reported.
    missingId: {
      id = AppResource.ViewIds.candidate_barrier;
      Barrier candidateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (candidateBarrier == null) {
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

      id = AppResource.ViewIds.iv_candidate_flag;
      ImageView ivCandidateFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCandidateFlag == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_candidate_pic;
      ImageView ivCandidatePic = ViewBindings.findChildViewById(rootView, id);
      if (ivCandidatePic == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_candidate_constituency;
      MaterialTextView textCandidateConstituency = ViewBindings.findChildViewById(rootView, id);
      if (textCandidateConstituency == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_candidate_name;
      MaterialTextView textCandidateName = ViewBindings.findChildViewById(rootView, id);
      if (textCandidateName == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_candidate_vote_count;
      MaterialTextView textCandidateVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (textCandidateVoteCount == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      return new ItemElectionFacesBinding((ConstraintLayout) rootView, candidateBarrier,
          constraintCandidateLayout, ivArrow, ivCandidateFlag, ivCandidatePic,
          textCandidateConstituency, textCandidateName, textCandidateVoteCount);
    }
    // Reached only through a `break`. `getResourceName` turns the held int into a
    // `package:type/entry` name, so the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
