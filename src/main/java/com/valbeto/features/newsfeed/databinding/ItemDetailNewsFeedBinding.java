/*
 * Binds the views of the item_detail_news_feed layout into final fields. inflate ends in bind, and
 * bind can also take a root inflated elsewhere. bind looks up nineteen children by id in a fixed
 * order and stops at the first one absent, throwing a NullPointerException that names its
 * resource. The root is cast to ConstraintLayout only after all lookups. The two ViewStubs are
 * stored as found, so the layouts they stand for appear only once a caller inflates them.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Nineteen child references plus the root. All are final and are set once by the private
 * constructor, which bind calls only after every lookup succeeds.
 */
public final class ItemDetailNewsFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier activityBarrier;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final TextView bulletTextView;

  @NonNull
  public final FlexboxLayout flexSubtitle;

  @NonNull
  public final ImageView icPodcastPitch;

  @NonNull
  public final ImageView ivLiveBlink;

  @NonNull
  public final ImageView ivPodcastLogo;

  @NonNull
  public final ImageView ivPodcastPlay;

  @NonNull
  public final TextView labelPodcast;

  /**
   * A ConstraintLayout nested inside the root and found by id like the other children; it is a
   * different object from the root.
   */
  @NonNull
  public final ConstraintLayout podcastLayout;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textTimestamp;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvLiveBlinkerSupport;

  @NonNull
  public final View viewAuthorLocationDivider;

  @NonNull
  public final View viewLocationTimestampDivider;

  /**
   * Held as the stub itself so a caller can inflate it on demand. After that, the stub leaves the
   * view tree, and this reference no longer points at anything shown.
   */
  @NonNull
  public final ViewStub viewStubCarousel;

  @NonNull
  public final ViewStub viewStubMedia;

  /**
   * Private, so only bind builds an instance; it stores the references without checking them.
   */
  private ItemDetailNewsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier activityBarrier, @NonNull TextView authorTextView,
      @NonNull Barrier barrier1, @NonNull TextView bulletTextView,
      @NonNull FlexboxLayout flexSubtitle, @NonNull ImageView icPodcastPitch,
      @NonNull ImageView ivLiveBlink, @NonNull ImageView ivPodcastLogo,
      @NonNull ImageView ivPodcastPlay, @NonNull TextView labelPodcast,
      @NonNull ConstraintLayout podcastLayout, @NonNull TextView textLocation,
      @NonNull TextView textTimestamp, @NonNull TextView textTitle,
      @NonNull TextView tvLiveBlinkerSupport, @NonNull View viewAuthorLocationDivider,
      @NonNull View viewLocationTimestampDivider, @NonNull ViewStub viewStubCarousel,
      @NonNull ViewStub viewStubMedia) {
    this.rootView = rootView;
    this.activityBarrier = activityBarrier;
    this.authorTextView = authorTextView;
    this.barrier1 = barrier1;
    this.bulletTextView = bulletTextView;
    this.flexSubtitle = flexSubtitle;
    this.icPodcastPitch = icPodcastPitch;
    this.ivLiveBlink = ivLiveBlink;
    this.ivPodcastLogo = ivPodcastLogo;
    this.ivPodcastPlay = ivPodcastPlay;
    this.labelPodcast = labelPodcast;
    this.podcastLayout = podcastLayout;
    this.textLocation = textLocation;
    this.textTimestamp = textTimestamp;
    this.textTitle = textTitle;
    this.tvLiveBlinkerSupport = tvLiveBlinkerSupport;
    this.viewAuthorLocationDivider = viewAuthorLocationDivider;
    this.viewLocationTimestampDivider = viewLocationTimestampDivider;
    this.viewStubCarousel = viewStubCarousel;
    this.viewStubMedia = viewStubMedia;
  }

  /**
   * Returns the ConstraintLayout type, so callers need no cast for constraint-specific calls.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params for that parent, while the call
    // still returns the layout's own root, which bind needs.
    View root = inflater.inflate(AppResource.layout.item_detail_news_feed, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailNewsFeedBinding bind(@NonNull View rootView) {
    // Kept outside the block so its last value survives a break and names the failing view.
    int id;
    // Each step records its id before the lookup, so a break leaves id on the view that was absent
    // and skips the rest. For example, if text_location is missing, the first eleven lookups
    // succeed, id is set to text_location's id, and the message after the block names it.
    missingId: {
      id = AppResource.ViewIds.activity_barrier;
      Barrier activityBarrier = ViewBindings.findChildViewById(rootView, id);
      if (activityBarrier == null) {
        break missingId;
      }

      id = AppResource.ViewIds.author_text_view;
      TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.barrier_1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.bullet_text_view;
      TextView bulletTextView = ViewBindings.findChildViewById(rootView, id);
      if (bulletTextView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.flex_subtitle;
      FlexboxLayout flexSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (flexSubtitle == null) {
        break missingId;
      }

      id = AppResource.ViewIds.ic_podcast_pitch;
      ImageView icPodcastPitch = ViewBindings.findChildViewById(rootView, id);
      if (icPodcastPitch == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_live_blink;
      ImageView ivLiveBlink = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBlink == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_podcast_logo;
      ImageView ivPodcastLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPodcastLogo == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_podcast_play;
      ImageView ivPodcastPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPodcastPlay == null) {
        break missingId;
      }

      id = AppResource.ViewIds.label_podcast;
      TextView labelPodcast = ViewBindings.findChildViewById(rootView, id);
      if (labelPodcast == null) {
        break missingId;
      }

      id = AppResource.ViewIds.podcast_layout;
      ConstraintLayout podcastLayout = ViewBindings.findChildViewById(rootView, id);
      if (podcastLayout == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_timestamp;
      TextView textTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textTimestamp == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_live_blinker_support;
      TextView tvLiveBlinkerSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBlinkerSupport == null) {
        break missingId;
      }

      id = AppResource.ViewIds.view_author_location_divider;
      View viewAuthorLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAuthorLocationDivider == null) {
        break missingId;
      }

      id = AppResource.ViewIds.view_location_timestamp_divider;
      View viewLocationTimestampDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationTimestampDivider == null) {
        break missingId;
      }

      id = AppResource.ViewIds.view_stub_carousel;
      // A ViewStub that has already been inflated is replaced in the view tree, so this lookup can
      // fail if bind is called again on a root whose stub was inflated.
      ViewStub viewStubCarousel = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCarousel == null) {
        break missingId;
      }

      id = AppResource.ViewIds.view_stub_media;
      ViewStub viewStubMedia = ViewBindings.findChildViewById(rootView, id);
      if (viewStubMedia == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore passes every lookup and then throws ClassCastException rather than the
      // missing-view error.
      return new ItemDetailNewsFeedBinding((ConstraintLayout) rootView, activityBarrier,
          authorTextView, barrier1, bulletTextView, flexSubtitle, icPodcastPitch, ivLiveBlink,
          ivPodcastLogo, ivPodcastPlay, labelPodcast, podcastLayout, textLocation, textTimestamp,
          textTitle, tvLiveBlinkerSupport, viewAuthorLocationDivider, viewLocationTimestampDivider,
          viewStubCarousel, viewStubMedia);
    }
    // getResourceName converts the failing numeric id to its full name, in the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
