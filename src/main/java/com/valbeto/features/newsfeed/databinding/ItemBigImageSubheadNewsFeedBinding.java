/*
 * Holds typed references to the views of the big-image news item layout: its root
 * ConstraintLayout, text, image, barrier, guideline, button, card, stub and action views, plus a
 * nested binding for the included live-blog card. inflate creates the view tree without attaching
 * it, optionally adds it to the parent, then hands it to bind. bind resolves the children in a
 * fixed order and either returns a fully populated holder or throws naming the first absent id.
 * Every field is final and set once in the private constructor, so a binding never exposes a
 * partly bound item.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ui.binding.CardItemBinding;

public final class ItemBigImageSubheadNewsFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final View anchorViewVideoDurationForImage;

  /**
   * Barriers and the guideline are View subclasses placed by ConstraintLayout; they are looked up
   * by id like any other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrierBottomMediaComponent;

  @NonNull
  public final Barrier barrierEndImg;

  @NonNull
  public final Barrier barrierTopMediaComponent;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final TextView bulletTextView;

  @NonNull
  public final TextView carouselIndex;

  /**
   * Held as a ViewStub; once the stub is inflated it replaces itself in the hierarchy, so this
   * field then no longer points at a live child.
   */
  @NonNull
  public final ViewStub categoryOrDateViewStub;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerNewsItem;

  @NonNull
  public final Guideline guidelineLeft;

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
   * Not a raw view but a nested binding built from the view with id layout_live_blog, so that
   * card's children are reached through this object.
   */
  @NonNull
  public final CardItemBinding layoutLiveBlog;

  @NonNull
  public final MaterialCardView mediaCardView;

  @NonNull
  public final TextView textArticleFreeType;

  @NonNull
  public final TextView textPlayPodcast;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVideoDuration;

  @NonNull
  public final TextView tvLiveBlinkerSupport;

  private ItemBigImageSubheadNewsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull View anchorViewVideoDurationForImage,
      @NonNull Barrier barrier, @NonNull Barrier barrier1,
      @NonNull Barrier barrierBottomMediaComponent, @NonNull Barrier barrierEndImg,
      @NonNull Barrier barrierTopMediaComponent, @NonNull MaterialButton btnShare,
      @NonNull TextView bulletTextView, @NonNull TextView carouselIndex,
      @NonNull ViewStub categoryOrDateViewStub, @NonNull ConstraintLayout containerNewsItem,
      @NonNull Guideline guidelineLeft, @NonNull ImageView imageCarouselPreview,
      @NonNull ImageView imagePlayIcon, @NonNull ImageView imageThumbnail,
      @NonNull ImageView ivLiveBlink, @NonNull ImageView ivOptionMenu,
      @NonNull CardItemBinding layoutLiveBlog, @NonNull MaterialCardView mediaCardView,
      @NonNull TextView textArticleFreeType, @NonNull TextView textPlayPodcast,
      @NonNull TextView textTitle, @NonNull TextView textVideoDuration,
      @NonNull TextView tvLiveBlinkerSupport) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.anchorViewVideoDurationForImage = anchorViewVideoDurationForImage;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.barrierBottomMediaComponent = barrierBottomMediaComponent;
    this.barrierEndImg = barrierEndImg;
    this.barrierTopMediaComponent = barrierTopMediaComponent;
    this.btnShare = btnShare;
    this.bulletTextView = bulletTextView;
    this.carouselIndex = carouselIndex;
    this.categoryOrDateViewStub = categoryOrDateViewStub;
    this.containerNewsItem = containerNewsItem;
    this.guidelineLeft = guidelineLeft;
    this.imageCarouselPreview = imageCarouselPreview;
    this.imagePlayIcon = imagePlayIcon;
    this.imageThumbnail = imageThumbnail;
    this.ivLiveBlink = ivLiveBlink;
    this.ivOptionMenu = ivOptionMenu;
    this.layoutLiveBlog = layoutLiveBlog;
    this.mediaCardView = mediaCardView;
    this.textArticleFreeType = textArticleFreeType;
    this.textPlayPodcast = textPlayPodcast;
    this.textTitle = textTitle;
    this.textVideoDuration = textVideoDuration;
    this.tvLiveBlinkerSupport = tvLiveBlinkerSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigImageSubheadNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigImageSubheadNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate layout params while leaving
    // the view detached; the manual addView below then attaches it only on request, and needs a
    // non-null parent.
    View root = inflater.inflate(AppResource.layout.item_big_image_subhead_news_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigImageSubheadNewsFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A break skips straight past this block, leaving id at the lookup that failed; e.g. if
    // everything through barrier_1 is found but barrier_bottom_media_component is not, id holds
    // that id and the message names it.
    missingId: {
      id = AppResource.ViewIds.action_layout;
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

      // No lookup is needed because the root itself serves as the container, so this step cannot
      // fail and id is not updated; a non-ConstraintLayout root throws ClassCastException here
      // instead.
      ConstraintLayout containerNewsItem = (ConstraintLayout) rootView;

      id = AppResource.ViewIds.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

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
      // Looked up as a plain View because only its presence is checked here; the typed children
      // come from the nested binding created next.
      View layoutLiveBlog = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveBlog == null) {
        break missingId;
      }
      // CardItemBinding.bind resolves the included layout's own children; any exception it throws
      // passes straight out of this method rather than through the missingId path.
      CardItemBinding binding_layoutLiveBlog = CardItemBinding.bind(layoutLiveBlog);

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

      id = AppResource.ViewIds.text_video_duration;
      TextView textVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDuration == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_live_blinker_support;
      TextView tvLiveBlinkerSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBlinkerSupport == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as containerNewsItem, both cast from the
      // same object.
      return new ItemBigImageSubheadNewsFeedBinding((ConstraintLayout) rootView, actionLayout,
          anchorViewVideoDurationForImage, barrier, barrier1, barrierBottomMediaComponent,
          barrierEndImg, barrierTopMediaComponent, btnShare, bulletTextView, carouselIndex,
          categoryOrDateViewStub, containerNewsItem, guidelineLeft, imageCarouselPreview,
          imagePlayIcon, imageThumbnail, ivLiveBlink, ivOptionMenu, binding_layoutLiveBlog,
          mediaCardView, textArticleFreeType, textPlayPodcast, textTitle, textVideoDuration,
          tvLiveBlinkerSupport);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
