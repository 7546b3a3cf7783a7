/*
 * Holds typed references to the children of the icons widget layout: two Barriers, the
 * MaterialButton btnCta, the share text, four LinearLayouts, four ImageViews and four
 * MaterialTextViews numbered 1 to 4, and the title TextView. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each child by id and throws on the first
 * one that is absent, so an instance exists only when every child is found. The root doubles as
 * iconsWidgetLayout, so that field and getRoot return the same ConstraintLayout. Every field is
 * final and is set once by the private constructor.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.textview.MaterialTextView;

public final class ItemIconsWidgetBinding implements ViewBinding {
  /**
   * This is the same object as iconsWidgetLayout. It stays private and is exposed through getRoot
   * to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are required like any other child: bind throws if barrier_icons or barrier_title is
   * absent from the layout.
   */
  @NonNull
  public final Barrier barrierIcons;

  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final MaterialButton btnCta;

  @NonNull
  public final ImageView btnImg1;

  @NonNull
  public final ImageView btnImg2;

  @NonNull
  public final ImageView btnImg3;

  @NonNull
  public final ImageView btnImg4;

  @NonNull
  public final MaterialTextView btnShare;

  @NonNull
  public final MaterialTextView btnText1;

  @NonNull
  public final MaterialTextView btnText2;

  @NonNull
  public final MaterialTextView btnText3;

  @NonNull
  public final MaterialTextView btnText4;

  /**
   * This is not a separate child: bind assigns the root itself here, so this field and getRoot()
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout iconsWidgetLayout;

  @NonNull
  public final LinearLayout layoutItem1;

  @NonNull
  public final LinearLayout layoutItem2;

  @NonNull
  public final LinearLayout layoutItem3;

  @NonNull
  public final LinearLayout layoutItem4;

  @NonNull
  public final TextView tvWidgetTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null at
   * this point.
   */
  private ItemIconsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierIcons, @NonNull Barrier barrierTitle, @NonNull MaterialButton btnCta,
      @NonNull ImageView btnImg1, @NonNull ImageView btnImg2, @NonNull ImageView btnImg3,
      @NonNull ImageView btnImg4, @NonNull MaterialTextView btnShare,
      @NonNull MaterialTextView btnText1, @NonNull MaterialTextView btnText2,
      @NonNull MaterialTextView btnText3, @NonNull MaterialTextView btnText4,
      @NonNull ConstraintLayout iconsWidgetLayout, @NonNull LinearLayout layoutItem1,
      @NonNull LinearLayout layoutItem2, @NonNull LinearLayout layoutItem3,
      @NonNull LinearLayout layoutItem4, @NonNull TextView tvWidgetTitle) {
    this.rootView = rootView;
    this.barrierIcons = barrierIcons;
    this.barrierTitle = barrierTitle;
    this.btnCta = btnCta;
    this.btnImg1 = btnImg1;
    this.btnImg2 = btnImg2;
    this.btnImg3 = btnImg3;
    this.btnImg4 = btnImg4;
    this.btnShare = btnShare;
    this.btnText1 = btnText1;
    this.btnText2 = btnText2;
    this.btnText3 = btnText3;
    this.btnText4 = btnText4;
    this.iconsWidgetLayout = iconsWidgetLayout;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.layoutItem4 = layoutItem4;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from its layout_
    // attributes. Use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, because the view is inflated detached. Attaching
    // is done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResource.layout.item_icons_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconsWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. barrier_icons is
      // checked first and tv_widget_title last, so a layout missing both reports barrier_icons.
      id = AppResource.ViewIds.barrier_icons;
      Barrier barrierIcons = ViewBindings.findChildViewById(rootView, id);
      if (barrierIcons == null) {
        break missingId;
      }

      id = AppResource.ViewIds.barrier_title;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_cta;
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_img_1;
      ImageView btnImg1 = ViewBindings.findChildViewById(rootView, id);
      if (btnImg1 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_img_2;
      ImageView btnImg2 = ViewBindings.findChildViewById(rootView, id);
      if (btnImg2 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_img_3;
      ImageView btnImg3 = ViewBindings.findChildViewById(rootView, id);
      if (btnImg3 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_img_4;
      ImageView btnImg4 = ViewBindings.findChildViewById(rootView, id);
      if (btnImg4 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_share;
      MaterialTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_text_1;
      MaterialTextView btnText1 = ViewBindings.findChildViewById(rootView, id);
      if (btnText1 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_text_2;
      MaterialTextView btnText2 = ViewBindings.findChildViewById(rootView, id);
      if (btnText2 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_text_3;
      MaterialTextView btnText3 = ViewBindings.findChildViewById(rootView, id);
      if (btnText3 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_text_4;
      MaterialTextView btnText4 = ViewBindings.findChildViewById(rootView, id);
      if (btnText4 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // the root and would not return it. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the twelve lookups above have passed.
      ConstraintLayout iconsWidgetLayout = (ConstraintLayout) rootView;

      id = AppResource.ViewIds.layout_item_1;
      LinearLayout layoutItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem1 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.layout_item_2;
      LinearLayout layoutItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem2 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.layout_item_3;
      LinearLayout layoutItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem3 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.layout_item_4;
      LinearLayout layoutItem4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem4 == null) {
        break missingId;
      }

      id = AppResource.ViewIds.tv_widget_title;
      TextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts yield the same
      // object as iconsWidgetLayout.
      return new ItemIconsWidgetBinding((ConstraintLayout) rootView, barrierIcons, barrierTitle,
          btnCta, btnImg1, btnImg2, btnImg3, btnImg4, btnShare, btnText1, btnText2, btnText3,
          btnText4, iconsWidgetLayout, layoutItem1, layoutItem2, layoutItem3, layoutItem4,
          tvWidgetTitle);
    }
    // Every break lands here with id still holding the failing lookup. For example, id is
    // layout_item_3 when the first twelve children plus layout_item_1 and layout_item_2 were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
