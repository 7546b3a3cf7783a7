/*
 * Gives typed access to the blog container item: its root ConstraintLayout, three ImageViews, a
 * RecyclerView and three TextViews. Both inflate overloads go through bind, which checks each
 * required child in a fixed order, so callers get either a complete binding or a
 * NullPointerException naming the absent view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;

public final class ItemBlogContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the layout's root doubles as the container.
   */
  @NonNull
  public final ConstraintLayout blogContainer;

  @NonNull
  public final ImageView ivBullet;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivShare;

  /**
   * Binding sets no adapter or layout manager on this RecyclerView; callers must supply them.
   */
  @NonNull
  public final RecyclerView rvBlogTemplate;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTitle;

  private ItemBlogContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blogContainer, @NonNull ImageView ivBullet,
      @NonNull ImageView ivLine, @NonNull ImageView ivShare, @NonNull RecyclerView rvBlogTemplate,
      @NonNull TextView textViewDate, @NonNull TextView textViewTime,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.blogContainer = blogContainer;
    this.ivBullet = ivBullet;
    this.ivLine = ivLine;
    this.ivShare = ivShare;
    this.rvBlogTemplate = rvBlogTemplate;
    this.textViewDate = textViewDate;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is attached below just
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(AppResource.layout.item_blog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-view error.
      ConstraintLayout blogContainer = (ConstraintLayout) rootView;

      id = AppResource.ViewIds.iv_bullet;
      ImageView ivBullet = ViewBindings.findChildViewById(rootView, id);
      if (ivBullet == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = AppResource.ViewIds.rv_blog_template;
      RecyclerView rvBlogTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvBlogTemplate == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_view_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ItemBlogContainerBinding((ConstraintLayout) rootView, blogContainer, ivBullet,
          ivLine, ivShare, rvBlogTemplate, textViewDate, textViewTime, textViewTitle);
    }
    // Example: if every view up to iv_share is present but rv_blog_template is absent, id still
    // holds rv_blog_template when control leaves the block, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
