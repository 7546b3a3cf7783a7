/*
 * Gives typed access to the image story gallery item under its ConstraintLayout root: a section
 * header text, a show-all text, a header barrier, a RecyclerView and a NestedScrollableHost.
 * inflate builds the tree and passes the root to bind. bind looks up the five children in a fixed
 * order and builds the instance only when each one is found; otherwise it throws a
 * NullPointerException naming the first absent id. Each lookup searches the whole subtree of every
 * child of the root, so how deeply a view is nested does not matter.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.valbeto.libraries.uicomponents.viewgroups.NestedScrollableHost;
import com.google.android.material.textview.MaterialTextView;

public final class ItemImageStoryGalleryFeedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnShowAllImage;

  @NonNull
  public final Barrier headerBarrier;

  /**
   * Only the view is bound here; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView imageStoryRecyclerView;

  /**
   * The view at this id must be a NestedScrollableHost or a subclass. Otherwise the assignment in
   * bind fails with ClassCastException, because findChildViewById casts to whatever type the
   * variable expects.
   */
  @NonNull
  public final NestedScrollableHost itemGalleryContainer;

  @NonNull
  public final MaterialTextView textSectionHeader;

  private ItemImageStoryGalleryFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnShowAllImage, @NonNull Barrier headerBarrier,
      @NonNull RecyclerView imageStoryRecyclerView, @NonNull NestedScrollableHost itemGalleryContainer,
      @NonNull MaterialTextView textSectionHeader) {
    this.rootView = rootView;
    this.btnShowAllImage = btnShowAllImage;
    this.headerBarrier = headerBarrier;
    this.imageStoryRecyclerView = imageStoryRecyclerView;
    this.itemGalleryContainer = itemGalleryContainer;
    this.textSectionHeader = textSectionHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageStoryGalleryFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageStoryGalleryFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent only lends layout params. When attachToParent
    // is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(AppResource.layout.item_image_story_gallery_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageStoryGalleryFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order decides which id is reported. With btn_show_all_image and header_barrier both
      // absent, the message names btn_show_all_image.
      id = AppResource.ViewIds.btn_show_all_image;
      MaterialTextView btnShowAllImage = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllImage == null) {
        break missingId;
      }

      id = AppResource.ViewIds.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = AppResource.ViewIds.image_story_recycler_view;
      RecyclerView imageStoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageStoryRecyclerView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.item_gallery_container;
      NestedScrollableHost itemGalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryContainer == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_section_header;
      MaterialTextView textSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (textSectionHeader == null) {
        break missingId;
      }

      return new ItemImageStoryGalleryFeedBinding((ConstraintLayout) rootView, btnShowAllImage,
          headerBarrier, imageStoryRecyclerView, itemGalleryContainer, textSectionHeader);
    }
    // This line is reached only through a break. The failing id is turned into its full resource
    // name so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
