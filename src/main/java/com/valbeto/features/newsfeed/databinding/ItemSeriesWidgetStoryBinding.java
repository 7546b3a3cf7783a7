package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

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
public final class ItemSeriesWidgetStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStory;

  @NonNull
  public final TextView tvStoryTitle;

  private ItemSeriesWidgetStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStory, @NonNull TextView tvStoryTitle) {
    this.rootView = rootView;
    this.ivStory = ivStory;
    this.tvStoryTitle = tvStoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesWidgetStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesWidgetStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is attached after inflation when requested.
    View root = inflater.inflate(AppResource.layout.item_series_widget_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesWidgetStoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The image is looked up before the title, so when both are absent the exception names
      // iv_story.
      id = AppResource.ViewIds.iv_story;
      AppCompatImageView ivStory = ViewBindings.findChildViewById(rootView, id);
      if (ivStory == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_story_title;
      TextView tvStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root throws ClassCastException
      // after the lookups succeed.
      return new ItemSeriesWidgetStoryBinding((ConstraintLayout) rootView, ivStory, tvStoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
