/*
 * Wraps the inflated layout whose root is a NestedScrollableHost holding a RecyclerView. inflate
 * builds the views and passes the root to bind. bind looks up the RecyclerView by id and exposes
 * the root twice, as getRoot and as itemElectionFacesContainer. If the RecyclerView id is absent,
 * bind throws a NullPointerException naming it.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.valbeto.libraries.uicomponents.viewgroups.NestedScrollableHost;

public final class LayoutElectionRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final RecyclerView electionFacesRecyclerView;

  /**
   * The same object that getRoot returns, so changes made through either reference affect the one
   * view.
   */
  @NonNull
  public final NestedScrollableHost itemElectionFacesContainer;

  private LayoutElectionRecyclerviewBinding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView electionFacesRecyclerView,
      @NonNull NestedScrollableHost itemElectionFacesContainer) {
    this.rootView = rootView;
    this.electionFacesRecyclerView = electionFacesRecyclerView;
    this.itemElectionFacesContainer = itemElectionFacesContainer;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutElectionRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container; they must be set when the
    // view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElectionRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the NestedScrollableHost itself, which bind
    // requires.
    View root = inflater.inflate(AppResource.layout.layout_election_recyclerview, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutElectionRecyclerviewBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the item container.
    int id;
    missingId: {
      id = AppResource.ViewIds.election_faces_recycler_view;
      RecyclerView electionFacesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (electionFacesRecyclerView == null) {
        break missingId;
      }

      // Both casts need the layout root to be a NestedScrollableHost, otherwise a
      // ClassCastException is thrown.
      return new LayoutElectionRecyclerviewBinding((NestedScrollableHost) rootView,
          electionFacesRecyclerView, (NestedScrollableHost) rootView);
    }
    // Reached only after a failed lookup; id holds the RecyclerView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
