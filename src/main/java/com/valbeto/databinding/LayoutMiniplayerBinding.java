/*
 * Finds the ten required child views of the mini player layout and keeps them, with the root, in
 * typed fields. inflate creates the layout unattached, adds it to the parent only on request, and
 * passes the root to bind. bind looks up each child by id in a fixed order, keeping the id it is
 * working on, and at the first missing view jumps out of the labeled block to throw with that id's
 * resource name.
 */
package com.valbeto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valbeto.R;

/**
 * View binding of layout_miniplayer, the podcast mini player inflated from activity_main's stub:
 * artwork, title, progress, player controls and a close button.
 */
public final class LayoutMiniplayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Another name for the root view: the constructor assigns it rootView, and bind never looks it
   * up.
   */
  @NonNull
  public final LinearLayout miniPlayerContainer;

  @NonNull
  public final ImageView cikVideo;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imgArticle;

  @NonNull
  public final ImageView imgArticleDefault;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ImageView lockedBadge;

  /**
   * Held as a media3 PlayerControlView; nothing in this class connects it to a player.
   */
  @NonNull
  public final PlayerControlView miniPlayerBanner;

  @NonNull
  public final ImageView miniPlayerClose;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtArticleTitle;

  private LayoutMiniplayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView cikVideo, @NonNull ImageView imageview, @NonNull ImageView imgArticle, @NonNull ImageView imgArticleDefault, @NonNull ImageView imgThumbnail, @NonNull ImageView lockedBadge, @NonNull PlayerControlView miniPlayerBanner, @NonNull ImageView miniPlayerClose, @NonNull SeekBar seekBar, @NonNull TextView txtArticleTitle) {
    this.rootView = rootView;
    // Both fields point at the same LinearLayout, so changing one changes what the other shows.
    this.miniPlayerContainer = rootView;
    this.cikVideo = cikVideo;
    this.imageview = imageview;
    this.imgArticle = imgArticle;
    this.imgArticleDefault = imgArticleDefault;
    this.imgThumbnail = imgThumbnail;
    this.lockedBadge = lockedBadge;
    this.miniPlayerBanner = miniPlayerBanner;
    this.miniPlayerClose = miniPlayerClose;
    this.seekBar = seekBar;
    this.txtArticleTitle = txtArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation, then a manual addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_miniplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniplayerBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // The labeled block gives every failed lookup one shared exit to the throw below.
    missingId: {
      id = R.id.cikVideo;
      // findChildViewById searches the views below the root, skipping the root itself, so a child
      // may sit at any depth.
      ImageView cikVideo = ViewBindings.findChildViewById(rootView, id);
      if (cikVideo == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imgArticle;
      ImageView imgArticle = ViewBindings.findChildViewById(rootView, id);
      if (imgArticle == null) {
        break missingId;
      }

      id = R.id.imgArticleDefault;
      ImageView imgArticleDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgArticleDefault == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.lockedBadge;
      ImageView lockedBadge = ViewBindings.findChildViewById(rootView, id);
      if (lockedBadge == null) {
        break missingId;
      }

      id = R.id.miniPlayerBanner;
      // The generic lookup casts to the variable's type on assignment, so a view with this id that
      // is not a PlayerControlView throws ClassCastException here.
      PlayerControlView miniPlayerBanner = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerBanner == null) {
        break missingId;
      }

      id = R.id.miniPlayerClose;
      ImageView miniPlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerClose == null) {
        break missingId;
      }

      // The layout id is seek_bar while the field is named seekBar.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtArticleTitle;
      TextView txtArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type; the same object also fills miniPlayerContainer.
      return new LayoutMiniplayerBinding((LinearLayout) rootView, cikVideo, imageview, imgArticle, imgArticleDefault, imgThumbnail, lockedBadge, miniPlayerBanner, miniPlayerClose, seekBar, txtArticleTitle);
    }
    // Uses the last id tried; for example, if only the seek bar is missing, the message carries
    // seek_bar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
