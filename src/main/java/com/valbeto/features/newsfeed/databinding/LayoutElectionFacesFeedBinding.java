/*
 * Wraps the inflated section layout, with a header text, a show-all text, a Barrier and two
 * ViewStubs whose content is inflated later. inflate builds the views and passes the root to bind.
 * bind resolves all five ids before it creates the object and throws a NullPointerException naming
 * the first id it cannot find. The stubs are references to placeholders; which one is inflated,
 * and when, is left to the code that holds this binding.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.textview.MaterialTextView;

/**
 * The fields are fixed at bind time, so later changes to the view tree, such as a stub being
 * inflated, are not reflected in them.
 */
public final class LayoutElectionFacesFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier headerBarrier;

  /**
   * After inflate() or setVisibility(VISIBLE), a ViewStub removes itself from its parent and the
   * inflated view takes its place. This field then still points at the detached stub, not at the
   * new content.
   */
  @NonNull
  public final ViewStub layoutElectionFaces;

  @NonNull
  public final ViewStub layoutEmptyElectionFaces;

  @NonNull
  public final MaterialTextView showAllBtn;

  @NonNull
  public final MaterialTextView textSectionHeader;

  private LayoutElectionFacesFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier headerBarrier, @NonNull ViewStub layoutElectionFaces,
      @NonNull ViewStub layoutEmptyElectionFaces, @NonNull MaterialTextView showAllBtn,
      @NonNull MaterialTextView textSectionHeader) {
    this.rootView = rootView;
    this.headerBarrier = headerBarrier;
    this.layoutElectionFaces = layoutElectionFaces;
    this.layoutEmptyElectionFaces = layoutEmptyElectionFaces;
    this.showAllBtn = showAllBtn;
    this.textSectionHeader = textSectionHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutElectionFacesFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElectionFacesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root, not the parent, is returned and bound.
    // Attaching happens through addView.
    View root = inflater.inflate(AppResource.layout.layout_election_faces_feed, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutElectionFacesFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing view's id.
    int id;
    missingId: {
      // A Barrier is a ConstraintLayout helper, not a visible widget, but it is still looked up by
      // id and must be present.
      id = AppResource.ViewIds.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = AppResource.ViewIds.layout_election_faces;
      ViewStub layoutElectionFaces = ViewBindings.findChildViewById(rootView, id);
      if (layoutElectionFaces == null) {
        break missingId;
      }

      id = AppResource.ViewIds.layout_empty_election_faces;
      ViewStub layoutEmptyElectionFaces = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyElectionFaces == null) {
        break missingId;
      }

      id = AppResource.ViewIds.show_all_btn;
      MaterialTextView showAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllBtn == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_section_header;
      MaterialTextView textSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (textSectionHeader == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout; this is the only cast, and it runs after
      // all five lookups succeed.
      return new LayoutElectionFacesFeedBinding((ConstraintLayout) rootView, headerBarrier,
          layoutElectionFaces, layoutEmptyElectionFaces, showAllBtn, textSectionHeader);
    }
    // Reached only through a break, with id set to the missing view's id, whose resource name is
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
