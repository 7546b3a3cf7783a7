/*
 * Binds the widget item layout, which combines a banner card, a pie chart, a plain and an
 * expandable list, two buttons and several text views. inflate builds the tree from the layout and
 * passes its root to bind. bind finds each child by id in a fixed order and hands all of them to
 * the private constructor. The lookups stop at the first missing view and throw a
 * NullPointerException naming it, so a returned binding has every field filled.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

public final class ItemWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnCta;

  /**
   * Typed MaterialTextView here, while ItemVerticalImageNewsFeedBinding binds the same btn_share
   * id as a MaterialButton. The field type follows this layout, and a different class in the XML
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final MaterialTextView btnShare;

  @NonNull
  public final MaterialCardView cardBanner;

  /**
   * A chart view found by id like any other child; this binding only stores it and sets no data or
   * styling.
   */
  @NonNull
  public final PieChart dChart;

  /**
   * Held alongside recyclerView; neither list gets an adapter or layout manager here.
   */
  @NonNull
  public final ExpandableRecyclerView expandableRecyclerView;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final ImageView imageFooterInfo;

  @NonNull
  public final ImageView imageMajorityLine;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewTag;

  /**
   * Typed TextView here, while ItemVideoStoriesBinding binds the same title_text_view constant as
   * a MaterialButton; each layout decides the class behind a shared id.
   */
  @NonNull
  public final TextView titleTextView;

  private ItemWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnCta, @NonNull MaterialTextView btnShare,
      @NonNull MaterialCardView cardBanner, @NonNull PieChart dChart,
      @NonNull ExpandableRecyclerView expandableRecyclerView, @NonNull TextView footerTextView,
      @NonNull ImageView imageFooterInfo, @NonNull ImageView imageMajorityLine,
      @NonNull ImageView imageViewBanner, @NonNull RecyclerView recyclerView,
      @NonNull TextView textCaption, @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull TextView textViewTag, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCta = btnCta;
    this.btnShare = btnShare;
    this.cardBanner = cardBanner;
    this.dChart = dChart;
    this.expandableRecyclerView = expandableRecyclerView;
    this.footerTextView = footerTextView;
    this.imageFooterInfo = imageFooterInfo;
    this.imageMajorityLine = imageMajorityLine;
    this.imageViewBanner = imageViewBanner;
    this.recyclerView = recyclerView;
    this.textCaption = textCaption;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textViewTag = textViewTag;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root for bind. A given parent supplies
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResource.layout.item_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Sixteen lookups run in field order, and the first null jumps past the constructor to the
    // throw. When several views are missing, only the earliest in this order is reported.
    missingId: {
      id = AppResource.ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_cta;
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = AppResource.ViewIds.btn_share;
      MaterialTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = AppResource.ViewIds.card_banner;
      MaterialCardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = AppResource.ViewIds.d_chart;
      // The generic lookup is checked against PieChart at this assignment. An id bound to a
      // different view class in the layout throws ClassCastException instead of taking the
      // missing-view path.
      PieChart dChart = ViewBindings.findChildViewById(rootView, id);
      if (dChart == null) {
        break missingId;
      }

      id = AppResource.ViewIds.expandable_recycler_view;
      ExpandableRecyclerView expandableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expandableRecyclerView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.footer_text_view;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.image_footer_info;
      ImageView imageFooterInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageFooterInfo == null) {
        break missingId;
      }

      id = AppResource.ViewIds.image_majority_line;
      ImageView imageMajorityLine = ViewBindings.findChildViewById(rootView, id);
      if (imageMajorityLine == null) {
        break missingId;
      }

      id = AppResource.ViewIds.image_view_banner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      id = AppResource.ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_caption;
      TextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_view_tag;
      TextView textViewTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewTag == null) {
        break missingId;
      }

      id = AppResource.ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups pass, so a wrong root class surfaces as
      // ClassCastException only when no child is missing.
      return new ItemWidgetBinding((ConstraintLayout) rootView, barrier, btnCta, btnShare,
          cardBanner, dChart, expandableRecyclerView, footerTextView, imageFooterInfo,
          imageMajorityLine, imageViewBanner, recyclerView, textCaption, textSubtitle, textTitle,
          textViewTag, titleTextView);
    }
    // If expandable_recycler_view is absent, id still holds that constant when the block exits.
    // The message then ends in id/expandable_recycler_view, not the name of an earlier view that
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
