/*
 * Binds the notification banner prompt item: a ConstraintLayout root with three required children,
 * a call-to-action text, a logo image and the prompt text. inflate builds the tree and passes its
 * root to bind. bind looks the children up in that order and stops at the first absent one,
 * throwing a NullPointerException with its resource name instead of returning a partial binding.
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

public final class ItemNotificationBannerPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBannerCta;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView textBannerPrompt;

  private ItemNotificationBannerPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBannerCta, @NonNull ImageView imgLogo,
      @NonNull TextView textBannerPrompt) {
    this.rootView = rootView;
    this.btnBannerCta = btnBannerCta;
    this.imgLogo = imgLogo;
    this.textBannerPrompt = textBannerPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBannerPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBannerPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached afterwards when requested, so
    // bind receives the new root.
    View root = inflater.inflate(AppResource.layout.item_notification_banner_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBannerPromptBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress. For example, if img_logo is missing, the break
    // leaves id at img_logo, and the message names it even when text_banner_prompt is missing too.
    int id;
    missingId: {
      id = AppResource.ViewIds.btn_banner_cta;
      TextView btnBannerCta = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerCta == null) {
        break missingId;
      }

      id = AppResource.ViewIds.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_banner_prompt;
      TextView textBannerPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textBannerPrompt == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The root cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemNotificationBannerPromptBinding((ConstraintLayout) rootView, btnBannerCta,
          imgLogo, textBannerPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
