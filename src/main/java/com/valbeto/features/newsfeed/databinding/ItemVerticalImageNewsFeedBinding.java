/*
 * Binds the vertical news-feed item layout to typed view references. inflate builds the view tree
 * from the layout resource and passes its root to bind, which looks up each required child by id
 * and hands them all to the private constructor. Callers then read the views as public final
 * fields instead of searching for them again. The included live-blog card is bound through its own
 * CardItemBinding, held as a nested field. Binding either finds every looked-up view or throws, so
 * no such field is null on a returned instance.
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
 * The constructor is private, so instances come only from bind, either called directly or through
 * inflate.
 */
public final class ItemVerticalImageNewsFeedBinding implements ViewBinding {
    /**
     * The inflated item root, exposed only through getRoot; it is the same object as
     * containerNewsItem.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Barrier barrier11;

    @NonNull
    public final MaterialButton btnShare;

    /**
     * Android removes a ViewStub from the hierarchy once it inflates, so after that this field
     * still points at the detached stub; the inflated view must be taken from the stub's inflate()
     * result.
     */
    @NonNull
    public final ViewStub categoryOrDateViewStub;

    /**
     * Not a child lookup: bind fills this with the root view itself, so it is the object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout containerNewsItem;

    @NonNull
    public final ImageView imagePlayIcon;

    @NonNull
    public final ImageView imageThumbnail;

    @NonNull
    public final ImageView ivLiveBlink;

    @NonNull
    public final ImageView ivOptionMenu;

    /**
     * Nested binding built from the include's root view; the card's own views are reached through
     * this object, not as fields here.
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
    public final TextView textTitleTag;

    @NonNull
    public final TextView textVideoDuration;

    private ItemVerticalImageNewsFeedBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout actionLayout, @NonNull Barrier barrier,
        @NonNull Barrier barrier11, @NonNull MaterialButton btnShare,
        @NonNull ViewStub categoryOrDateViewStub, @NonNull ConstraintLayout containerNewsItem,
        @NonNull ImageView imagePlayIcon, @NonNull ImageView imageThumbnail,
        @NonNull ImageView ivLiveBlink, @NonNull ImageView ivOptionMenu,
        @NonNull CardItemBinding layoutLiveBlog, @NonNull LinearLayout linerLayoutTag,
        @NonNull MaterialCardView mediaCardView, @NonNull TextView textArticleFreeType,
        @NonNull TextView textPlayPodcast, @NonNull TextView textTitleTag,
        @NonNull TextView textVideoDuration) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.barrier = barrier;
        this.barrier11 = barrier11;
        this.btnShare = btnShare;
        this.categoryOrDateViewStub = categoryOrDateViewStub;
        this.containerNewsItem = containerNewsItem;
        this.imagePlayIcon = imagePlayIcon;
        this.imageThumbnail = imageThumbnail;
        this.ivLiveBlink = ivLiveBlink;
        this.ivOptionMenu = ivOptionMenu;
        this.layoutLiveBlog = layoutLiveBlog;
        this.linerLayoutTag = linerLayoutTag;
        this.mediaCardView = mediaCardView;
        this.textArticleFreeType = textArticleFreeType;
        this.textPlayPodcast = textPlayPodcast;
        this.textTitleTag = textTitleTag;
        this.textVideoDuration = textVideoDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes from XML are not turned into LayoutParams; use
     * the three-argument form when the container is known.
     */
    @NonNull
    public static ItemVerticalImageNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVerticalImageNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies LayoutParams and inflate
        // returns the item root that bind expects, not the parent. Attaching happens separately
        // below, and a true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(AppResource.layout.item_vertical_image_news_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVerticalImageNewsFeedBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        // The labeled block gives one exit for every failure: the first null lookup breaks out,
        // skips the constructor and falls through to the throw, so the earliest missing id in this
        // order is the one reported.
        missingId: {
            id = AppResource.ViewIds.action_layout;
            // The generic result is cast to the declared type at this assignment, so a view of a
            // different class under this id fails with ClassCastException, not the missing-view
            // error.
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = AppResource.ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = AppResource.ViewIds.barrier11;
            Barrier barrier11 = ViewBindings.findChildViewById(rootView, id);
            if (barrier11 == null) {
                break missingId;
            }

            id = AppResource.ViewIds.btn_share;
            MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = AppResource.ViewIds.category_or_date_view_stub;
            ViewStub categoryOrDateViewStub = ViewBindings.findChildViewById(rootView, id);
            if (categoryOrDateViewStub == null) {
                break missingId;
            }

            // This is a cast of the root, not a lookup, so binding a view that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout containerNewsItem = (ConstraintLayout) rootView;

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
            // The include is found as a plain View and only its root is passed on; the views
            // inside the card are resolved by CardItemBinding.bind, not here.
            View layoutLiveBlog = ViewBindings.findChildViewById(rootView, id);
            if (layoutLiveBlog == null) {
                break missingId;
            }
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

            return new ItemVerticalImageNewsFeedBinding((ConstraintLayout) rootView, actionLayout,
                barrier, barrier11, btnShare, categoryOrDateViewStub, containerNewsItem,
                imagePlayIcon, imageThumbnail, ivLiveBlink, ivOptionMenu, binding_layoutLiveBlog,
                linerLayoutTag, mediaCardView, textArticleFreeType, textPlayPodcast, textTitleTag,
                textVideoDuration);
        }
        // getResourceName turns the numeric id into its package:type/entry name. For example, a
        // missing action_layout yields a message ending in id/action_layout.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, which keeps its @NonNull contract: callers never
        // get a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
