/*
 * View binding for an offer plan card, holding typed, non-null references to the card's ten child
 * views plus its root. inflate creates the layout and hands it to bind. bind looks up each child
 * by id and either builds the binding or throws, naming the first child it could not find. Callers
 * then read the public fields directly; nothing is looked up again or changed after construction.
 */
package app.ui.binding3;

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

import com.valbeto.R;

/**
 * View binding for one offer plan card (layout_offer_plan): the discount label (sourceView), the
 * duration (dateView), the final price (titleView, or subtitleView in the compact card), the
 * struck-through sticker price (primaryView, or secondaryView in the compact card), the plan's sub
 * text (timeView) and the selected mark. The paywall prompt and the offer screen show two of them.
 */
public final class LayoutOfferPlanBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final ConstraintLayout headerLayout;
   @NonNull
   public final ImageView ivPlanSelected;
   @NonNull
   public final TextView sourceView;
   @NonNull
   public final TextView dateView;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView primaryView;
   @NonNull
   public final TextView secondaryView;
   @NonNull
   public final TextView timeView;

   /**
    * Stores the views as given and checks nothing, so only bind makes sure they come from one
    * matching layout.
    */
   public LayoutOfferPlanBinding(
           @NonNull ConstraintLayout rootView,
           @NonNull ConstraintLayout contentLayout,
           @NonNull ConstraintLayout headerLayout,
           @NonNull ImageView ivPlanSelected,
           @NonNull TextView sourceView,
           @NonNull TextView dateView,
           @NonNull TextView titleView,
           @NonNull TextView subtitleView,
           @NonNull TextView primaryView,
           @NonNull TextView secondaryView,
           @NonNull TextView timeView) {
      this.root = rootView;
      this.contentLayout = contentLayout;
      this.headerLayout = headerLayout;
      this.ivPlanSelected = ivPlanSelected;
      this.sourceView = sourceView;
      this.dateView = dateView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.primaryView = primaryView;
      this.secondaryView = secondaryView;
      this.timeView = timeView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // The root is the card's outer ConstraintLayout, the view that callers add to their
      // container.
      return root;
   }

   @NonNull
   public static LayoutOfferPlanBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing the parent with false lets the inflater apply the parent's layout params without
      // attaching. The view is added below only when asked, and a null parent means no params are
      // applied.
      View root = inflater.inflate(R.layout.layout_offer_plan, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // Inflated views go through the same lookups as a view bound later.
      return bind(root);
   }

   /**
    * Looks up each child in order; the first one missing is named in the exception.
    */
   @NonNull
   public static LayoutOfferPlanBinding bind(@NonNull View rootView) {
      // id always holds the id looked up last, so after a break it names the child that was
      // missing.
      int id;
      // Leaving the labeled block by break skips the return and lands on the exception; only a
      // full set of ten children reaches the return.
      missingId: {
         id = R.id.content_layout;
         // findChildViewById searches the root's descendants, not the root itself.
         ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (contentLayout == null) {
            break missingId;
         }
         id = R.id.header_layout;
         ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
         if (headerLayout == null) {
            break missingId;
         }
         id = R.id.iv_plan_selected;
         ImageView ivPlanSelected = ViewBindings.findChildViewById(rootView, id);
         if (ivPlanSelected == null) {
            break missingId;
         }
         id = R.id.source_view;
         TextView sourceView = ViewBindings.findChildViewById(rootView, id);
         if (sourceView == null) {
            break missingId;
         }
         id = R.id.date_view;
         TextView dateView = ViewBindings.findChildViewById(rootView, id);
         if (dateView == null) {
            break missingId;
         }
         id = R.id.title_view;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }
         id = R.id.subtitle_view;
         TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
         if (subtitleView == null) {
            break missingId;
         }
         id = R.id.primary_view;
         TextView primaryView = ViewBindings.findChildViewById(rootView, id);
         if (primaryView == null) {
            break missingId;
         }
         id = R.id.secondary_view;
         TextView secondaryView = ViewBindings.findChildViewById(rootView, id);
         if (secondaryView == null) {
            break missingId;
         }
         id = R.id.time_view;
         TextView timeView = ViewBindings.findChildViewById(rootView, id);
         if (timeView == null) {
            break missingId;
         }
         // The root is cast to ConstraintLayout, so a root of another type throws
         // ClassCastException here.
         return new LayoutOfferPlanBinding((ConstraintLayout) rootView, contentLayout, headerLayout,
               ivPlanSelected, sourceView, dateView, titleView, subtitleView, primaryView,
               secondaryView, timeView);
      }
      // getResourceName gives the full package:type/name form, so a missing time_view is reported
      // by its full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      // The check runs once, when binding, so the fields need no null checks afterwards.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
