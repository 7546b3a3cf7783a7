/*
 * Binds the video-stories item layout. inflate builds the view tree and passes its root to bind.
 * bind finds a spacer, a title button and a view-more button, plus two included story parts, and
 * wraps each part in its own PartVideoStoryBinding. A missing required view stops binding with a
 * NullPointerException that names its id, so a returned instance has every field set.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.button.MaterialButton;

public final class ItemVideoStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space guideline;

  @NonNull
  public final MaterialButton titleTextView;

  /**
   * videoStory1 and videoStory2 are two separate instances of the same part binding, each bound on
   * its own include root, so each covers one story.
   */
  @NonNull
  public final PartVideoStoryBinding videoStory1;

  @NonNull
  public final PartVideoStoryBinding videoStory2;

  @NonNull
  public final MaterialButton viewMoreButton;

  private ItemVideoStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull Space guideline,
      @NonNull MaterialButton titleTextView, @NonNull PartVideoStoryBinding videoStory1,
      @NonNull PartVideoStoryBinding videoStory2, @NonNull MaterialButton viewMoreButton) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.titleTextView = titleTextView;
    this.videoStory1 = videoStory1;
    this.videoStory2 = videoStory2;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is the item root that bind casts to
    // ConstraintLayout. A true attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(AppResource.layout.item_video_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoStoriesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResource.ViewIds.guideline;
      Space guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = AppResource.ViewIds.title_text_view;
      MaterialButton titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.video_story_1;
      // Looked up as a plain View because only the include's root is needed here; the part's own
      // views are resolved by PartVideoStoryBinding.bind.
      View videoStory1 = ViewBindings.findChildViewById(rootView, id);
      if (videoStory1 == null) {
        break missingId;
      }
      PartVideoStoryBinding binding_videoStory1 = PartVideoStoryBinding.bind(videoStory1);

      id = AppResource.ViewIds.video_story_2;
      View videoStory2 = ViewBindings.findChildViewById(rootView, id);
      if (videoStory2 == null) {
        break missingId;
      }
      PartVideoStoryBinding binding_videoStory2 = PartVideoStoryBinding.bind(videoStory2);

      id = AppResource.ViewIds.view_more_button;
      MaterialButton viewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemVideoStoriesBinding((ConstraintLayout) rootView, guideline, titleTextView,
          binding_videoStory1, binding_videoStory2, viewMoreButton);
    }
    // id still holds the constant of the failed step. So if only view_more_button is absent, the
    // message names it even though the first four lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
