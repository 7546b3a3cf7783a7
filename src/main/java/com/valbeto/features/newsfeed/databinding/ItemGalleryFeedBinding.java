/*
 * Wraps a gallery section of the feed. `inflate` builds `item_gallery_feed` and hands the
 * ConstraintLayout root to `bind`. `bind` looks up a RecyclerView, a header barrier, a
 * NestedScrollableHost container, a show-all text and a section header text, and exposes them as
 * final fields. If any of the five is absent, `bind` throws a NullPointerException naming the
 * first missing ID, so a returned binding has every field set.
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

/**
 * Instances exist only through `bind`, since the constructor is private. Each field keeps a direct
 * reference, found once, to a view inside the root.
 */
public final class ItemGalleryFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView galleryRecyclerView;

  @NonNull
  public final Barrier headerBarrier;

  /**
   * Typed as the NestedScrollableHost view group from the uicomponents library. If the view with
   * this ID has another type, the assignment in `bind` fails with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final NestedScrollableHost itemGalleryContainer;

  @NonNull
  public final MaterialTextView showAllNewsBtn;

  @NonNull
  public final MaterialTextView textSectionHeader;

  private ItemGalleryFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView galleryRecyclerView, @NonNull Barrier headerBarrier,
      @NonNull NestedScrollableHost itemGalleryContainer, @NonNull MaterialTextView showAllNewsBtn,
      @NonNull MaterialTextView textSectionHeader) {
    this.rootView = rootView;
    this.galleryRecyclerView = galleryRecyclerView;
    this.headerBarrier = headerBarrier;
    this.itemGalleryContainer = itemGalleryContainer;
    this.showAllNewsBtn = showAllNewsBtn;
    this.textSectionHeader = textSectionHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params during inflation only, and `addView` attaches afterwards, so
   * the returned binding always wraps the inflated root. Passing `attachToParent` true requires a
   * non-null parent.
   */
  @NonNull
  public static ItemGalleryFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.item_gallery_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    // Lookups follow field order, and the first null ends the block through the label. For
    // example, with both `header_barrier` and `show_all_news_btn` absent, `id` holds
    // `header_barrier`, so only that name is reported.
    missingId: {
      id = AppResource.ViewIds.gallery_recycler_view;
      RecyclerView galleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecyclerView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = AppResource.ViewIds.item_gallery_container;
      NestedScrollableHost itemGalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryContainer == null) {
        break missingId;
      }

      id = AppResource.ViewIds.show_all_news_btn;
      MaterialTextView showAllNewsBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllNewsBtn == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_section_header;
      MaterialTextView textSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (textSectionHeader == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-view
      // message.
      return new ItemGalleryFeedBinding((ConstraintLayout) rootView, galleryRecyclerView,
          headerBarrier, itemGalleryContainer, showAllNewsBtn, textSectionHeader);
    }
    // Reached only through a `break`. `getResourceName` turns the held int into a
    // `package:type/entry` name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
