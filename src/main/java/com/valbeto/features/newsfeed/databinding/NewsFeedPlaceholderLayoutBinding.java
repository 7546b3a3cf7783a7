/*
 * Binds the news feed placeholder layout: a ConstraintLayout root holding a thumbnail image and
 * three text views for category, subtitle and title. Both inflate overloads funnel into bind. bind
 * resolves the four children in a fixed order and returns a binding only when all four exist;
 * otherwise it throws for the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

public final class NewsFeedPlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final TextView phCategory;

  @NonNull
  public final TextView phSubtitle;

  @NonNull
  public final TextView phTitle;

  private NewsFeedPlaceholderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageThumbnail, @NonNull TextView phCategory,
      @NonNull TextView phSubtitle, @NonNull TextView phTitle) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.phCategory = phCategory;
    this.phSubtitle = phSubtitle;
    this.phTitle = phTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFeedPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards with addView when asked, so bind always receives the
   * layout's own root; a null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static NewsFeedPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResource.layout.news_feed_placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedPlaceholderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order image_thumbnail, ph_category, ph_subtitle, ph_title; with only
      // ph_subtitle missing, id stops at ph_subtitle after the first two were found and ph_title
      // is never searched.
      id = AppResource.ViewIds.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }
      id = AppResource.ViewIds.ph_category;
      // The lookup's result type is taken from this declaration, so a view under ph_category that
      // is not a TextView throws ClassCastException here instead of giving null.
      TextView phCategory = ViewBindings.findChildViewById(rootView, id);
      if (phCategory == null) {
        break missingId;
      }
      id = AppResource.ViewIds.ph_subtitle;
      TextView phSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (phSubtitle == null) {
        break missingId;
      }
      id = AppResource.ViewIds.ph_title;
      TextView phTitle = ViewBindings.findChildViewById(rootView, id);
      if (phTitle == null) {
        break missingId;
      }

      return new NewsFeedPlaceholderLayoutBinding((ConstraintLayout) rootView, imageThumbnail,
          phCategory, phSubtitle, phTitle);
    }
    // The failing id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
