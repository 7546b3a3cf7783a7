/*
 * Binds the views of the item_centre_aligned_news_feed layout into one object of final fields, so
 * callers reach each child without repeating lookups. There are two ways to get one: inflate the
 * layout through inflate, which ends in bind, or pass an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order, casts the root itself to
 * ConstraintLayout, and wraps the included live blog view in its own CardItemBinding. The first id
 * not found stops the build with a NullPointerException that names that id. Once built, the fields
 * never change, so a binding stays tied to the one view tree it was made from.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ui.binding.CardItemBinding;

/**
 * Holds one reference per required child plus the root. Every field is final and is set once by
 * the private constructor, and only bind calls that constructor.
 */
public final class ItemCentreAlignedNewsFeedBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout, which getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final View anchorViewVideoDurationForImage;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrierBottomMediaComponent;

  @NonNull
  public final Barrier barrierEndImg;

  @NonNull
  public final Barrier barrierItemCentreNew;

  @NonNull
  public final Barrier barrierTopMediaComponent;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final TextView bulletTextView;

  @NonNull
  public final TextView carouselIndex;

  @NonNull
  public final ViewStub categoryOrDateViewStub;

  /**
   * Not a separate child: bind fills this with the root view itself, so it and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout containerNewsItem;

  @NonNull
  public final ImageView imageCarouselPreview;

  @NonNull
  public final ImageView imagePlayIcon;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final ImageView ivLiveBlink;

  @NonNull
  public final ImageView ivOptionMenu;

  /**
   * A binding for the included live blog layout rather than the raw view, so that layout's
   * children are reached through that binding's own fields.
   */
  @NonNull
  public final CardItemBinding layoutLiveBlog;

  @NonNull
  public final LinearLayout linerLayoutTag;

  @NonNull
  public final MaterialCardView mediaCardView;

  @NonNull
  public final TextView textArticleFreeType;

  @NonNull
  public final TextView textPlayPodcast;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleSlug;

  @NonNull
  public final TextView textTitleTag;

  @NonNull
  public final TextView textVideoDuration;

  @NonNull
  public final View viewSlugDivider;

  /**
   * Private so that an instance exists only after bind has found every view. It stores the
   * references as given, without checking them.
   */
  private ItemCentreAlignedNewsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull View anchorViewVideoDurationForImage,
      @NonNull Barrier barrier, @NonNull Barrier barrier1, @NonNull Barrier barrierBottomMediaComponent,
      @NonNull Barrier barrierEndImg, @NonNull Barrier barrierItemCentreNew,
      @NonNull Barrier barrierTopMediaComponent, @NonNull MaterialButton btnShare,
      @NonNull TextView bulletTextView, @NonNull TextView carouselIndex,
      @NonNull ViewStub categoryOrDateViewStub, @NonNull ConstraintLayout containerNewsItem,
      @NonNull ImageView imageCarouselPreview, @NonNull ImageView imagePlayIcon,
      @NonNull ImageView imageThumbnail, @NonNull ImageView ivLiveBlink,
      @NonNull ImageView ivOptionMenu, @NonNull CardItemBinding layoutLiveBlog,
      @NonNull LinearLayout linerLayoutTag, @NonNull MaterialCardView mediaCardView,
      @NonNull TextView textArticleFreeType, @NonNull TextView textPlayPodcast,
      @NonNull TextView textTitle, @NonNull TextView textTitleSlug, @NonNull TextView textTitleTag,
      @NonNull TextView textVideoDuration, @NonNull View viewSlugDivider) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.anchorViewVideoDurationForImage = anchorViewVideoDurationForImage;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.barrierBottomMediaComponent = barrierBottomMediaComponent;
    this.barrierEndImg = barrierEndImg;
    this.barrierItemCentreNew = barrierItemCentreNew;
    this.barrierTopMediaComponent = barrierTopMediaComponent;
    this.btnShare = btnShare;
    this.bulletTextView = bulletTextView;
    this.carouselIndex = carouselIndex;
    this.categoryOrDateViewStub = categoryOrDateViewStub;
    this.containerNewsItem = containerNewsItem;
    this.imageCarouselPreview = imageCarouselPreview;
    this.imagePlayIcon = imagePlayIcon;
    this.imageThumbnail = imageThumbnail;
    this.ivLiveBlink = ivLiveBlink;
    this.ivOptionMenu = ivOptionMenu;
    this.layoutLiveBlog = layoutLiveBlog;
    this.linerLayoutTag = linerLayoutTag;
    this.mediaCardView = mediaCardView;
    this.textArticleFreeType = textArticleFreeType;
    this.textPlayPodcast = textPlayPodcast;
    this.textTitle = textTitle;
    this.textTitleSlug = textTitleSlug;
    this.textTitleTag = textTitleTag;
    this.textVideoDuration = textVideoDuration;
    this.viewSlugDivider = viewSlugDivider;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
   * constraint-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * this suits callers that add the view themselves.
   */
  @NonNull
  public static ItemCentreAlignedNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCentreAlignedNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call always returns the
    // layout's own root rather than the parent. The parent is still passed so the root's layout
    // params are built for it.
    View root = inflater.inflate(AppResource.layout.item_centre_aligned_news_feed, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is then added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCentreAlignedNewsFeedBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed and the error message can name it.
    int id;
    // The labelled block gives one exit for all failures. Each step stores its id first, then
    // breaks out when the view is absent, which skips every later lookup. For example, if
    // btn_share is missing, the eight lookups before it succeed, id is set to btn_share's id, the
    // null check breaks out, and the code after the block reports that id.
    missingId: {
      id = AppResource.ViewIds.action_layout;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. A view of another type carrying this id throws ClassCastException at
      // this assignment instead.
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = AppResource.ViewIds.anchor_view_video_duration_for_image;
      View anchorViewVideoDurationForImage = ViewBindings.findChildViewById(rootView, id);
      if (anchorViewVideoDurationForImage == null) {
        break missingId;
      }

      id = AppResource.ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResource.ViewIds.barrier_1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.barrier_bottom_media_component;
      Barrier barrierBottomMediaComponent = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomMediaComponent == null) {
        break missingId;
      }

      id = AppResource.ViewIds.barrier_end_img;
      Barrier barrierEndImg = ViewBindings.findChildViewById(rootView, id);
      if (barrierEndImg == null) {
        break missingId;
      }

      id = AppResource.ViewIds.barrier_item_centre_new;
      Barrier barrierItemCentreNew = ViewBindings.findChildViewById(rootView, id);
      if (barrierItemCentreNew == null) {
        break missingId;
      }

      id = AppResource.ViewIds.barrier_top_media_component;
      Barrier barrierTopMediaComponent = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopMediaComponent == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = AppResource.ViewIds.bullet_text_view;
      TextView bulletTextView = ViewBindings.findChildViewById(rootView, id);
      if (bulletTextView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.carousel_index;
      TextView carouselIndex = ViewBindings.findChildViewById(rootView, id);
      if (carouselIndex == null) {
        break missingId;
      }

      id = AppResource.ViewIds.category_or_date_view_stub;
      ViewStub categoryOrDateViewStub = ViewBindings.findChildViewById(rootView, id);
      if (categoryOrDateViewStub == null) {
        break missingId;
      }

      // The root itself is the container, so it is cast rather than looked up. A root that is not
      // a ConstraintLayout throws ClassCastException here, before any of the later lookups run.
      ConstraintLayout containerNewsItem = (ConstraintLayout) rootView;

      id = AppResource.ViewIds.image_carousel_preview;
      ImageView imageCarouselPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageCarouselPreview == null) {
        break missingId;
      }

      id = AppResource.ViewIds.image_play_icon;
      ImageView imagePlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayIcon == null) {
        break missingId;
      }

      id = AppResource.ViewIds.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_live_blink;
      ImageView ivLiveBlink = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBlink == null) {
        break missingId;
      }

      id = AppResource.ViewIds.iv_option_menu;
      ImageView ivOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionMenu == null) {
        break missingId;
      }

      id = AppResource.ViewIds.layout_live_blog;
      View layoutLiveBlog = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveBlog == null) {
        break missingId;
      }
      // Delegates the included layout's children to CardItemBinding.bind. Whatever that call does
      // with a missing child happens here, before the remaining lookups.
      CardItemBinding binding_layoutLiveBlog = CardItemBinding.bind(layoutLiveBlog);

      id = AppResource.ViewIds.liner_layout_tag;
      LinearLayout linerLayoutTag = ViewBindings.findChildViewById(rootView, id);
      if (linerLayoutTag == null) {
        break missingId;
      }

      id = AppResource.ViewIds.media_card_view;
      MaterialCardView mediaCardView = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_article_free_type;
      TextView textArticleFreeType = ViewBindings.findChildViewById(rootView, id);
      if (textArticleFreeType == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_play_podcast;
      TextView textPlayPodcast = ViewBindings.findChildViewById(rootView, id);
      if (textPlayPodcast == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_title_slug;
      TextView textTitleSlug = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSlug == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_title_tag;
      TextView textTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTag == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_video_duration;
      TextView textVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDuration == null) {
        break missingId;
      }

      id = AppResource.ViewIds.view_slug_divider;
      View viewSlugDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSlugDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so it matches containerNewsItem.
      return new ItemCentreAlignedNewsFeedBinding((ConstraintLayout) rootView, actionLayout,
          anchorViewVideoDurationForImage, barrier, barrier1, barrierBottomMediaComponent,
          barrierEndImg, barrierItemCentreNew, barrierTopMediaComponent, btnShare, bulletTextView,
          carouselIndex, categoryOrDateViewStub, containerNewsItem, imageCarouselPreview,
          imagePlayIcon, imageThumbnail, ivLiveBlink, ivOptionMenu, binding_layoutLiveBlog,
          linerLayoutTag, mediaCardView, textArticleFreeType, textPlayPodcast, textTitle,
          textTitleSlug, textTitleTag, textVideoDuration, viewSlugDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, in
    // the form package:id/entry, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception and nothing in bind or inflate catches it, so it reaches the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
