/*
 * Binds one layout's views to typed fields. The static bind method looks up each required child by
 * ID in a fixed order, stops at the first one not found, and throws with that view's resource
 * name. When all are found, it builds the binding through the constructor. The root view is cast
 * to ConstraintLayout and serves as both the root and the header layout, so getRoot returns the
 * same object as headerLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.R;

public final class ActivityLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final ImageView closeIconBackBtn;
   @NonNull
   public final ConstraintLayout currentLocationLayout;
   @NonNull
   public final ConstraintLayout headerLayout;
   @NonNull
   public final TextView locationTitle;
   @NonNull
    public final TextView mapPointer;
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final TextView tvCurrentLocation;
    @NonNull
    public final TextView tvLocationTitle;
    @NonNull
    public final TextView whatTxt;
    @NonNull
    public final TextView whereTxt;

   /**
    * Stores each view as given; no lookup or null check happens here, so callers other than bind
    * must supply the views themselves.
    */
   public ActivityLayoutBinding(
           @NonNull ConstraintLayout rootView,
           @NonNull ImageView closeIconBackBtn,
           @NonNull ConstraintLayout currentLocationLayout,
           @NonNull ConstraintLayout headerLayout,
           @NonNull TextView locationTitle,
           @NonNull TextView mapPointer,
           @NonNull TextView txtMessage,
           @NonNull TextView tvCurrentLocation,
           @NonNull TextView tvLocationTitle,
           @NonNull TextView whatTxt,
           @NonNull TextView whereTxt) {
      this.root = rootView;
      this.closeIconBackBtn = closeIconBackBtn;
      this.currentLocationLayout = currentLocationLayout;
      this.headerLayout = headerLayout;
      this.locationTitle = locationTitle;
      this.mapPointer = mapPointer;
      this.txtMessage = txtMessage;
      this.tvCurrentLocation = tvCurrentLocation;
      this.tvLocationTitle = tvLocationTitle;
      this.whatTxt = whatTxt;
      this.whereTxt = whereTxt;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return root;
   }

   @NonNull
   public static ActivityLayoutBinding bind(@NonNull View rootView) {
      // Holds the ID of the lookup in progress, so after a failed lookup it still names the
      // missing view for the error below.
      int id;
      // Each failed lookup breaks out of this labelled block, skipping the return and falling
      // through to the throw.
      missingId: {
         // Lookups run in this order; when several views are missing, only the first one in this
         // order is reported.
         id = R.id.close_icon_back_btn;
         ImageView closeIconBackBtn = ViewBindings.findChildViewById(rootView, id);
         if (closeIconBackBtn == null) {
            break missingId;
         }

         id = R.id.current_location_layout;
         ConstraintLayout currentLocationLayout = ViewBindings.findChildViewById(rootView, id);
         if (currentLocationLayout == null) {
            break missingId;
         }

         // The root view doubles as the header layout
         ConstraintLayout headerLayout = (ConstraintLayout) rootView;

         // No lookup by ID is done for the header layout; a root that is not a ConstraintLayout
         // fails with a ClassCastException before this lookup.
         id = R.id.location_title;
         TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
         if (locationTitle == null) {
            break missingId;
         }

         id = R.id.map_pointer;
         TextView mapPointer = ViewBindings.findChildViewById(rootView, id);
         if (mapPointer == null) {
            break missingId;
         }

         id = R.id.txt_message;
         TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
         if (txtMessage == null) {
            break missingId;
         }

         id = R.id.tv_current_location;
         TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
         if (tvCurrentLocation == null) {
            break missingId;
         }

         id = R.id.tv_location_title;
         TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvLocationTitle == null) {
            break missingId;
         }

         id = R.id.what_txt;
         TextView whatTxt = ViewBindings.findChildViewById(rootView, id);
         if (whatTxt == null) {
            break missingId;
         }

         id = R.id.where_txt;
         TextView whereTxt = ViewBindings.findChildViewById(rootView, id);
         if (whereTxt == null) {
            break missingId;
         }

         // headerLayout is passed twice, once as the root and once as the header field.
         return new ActivityLayoutBinding(headerLayout, closeIconBackBtn,
                 currentLocationLayout, headerLayout, locationTitle, mapPointer, txtMessage,
                 tvCurrentLocation, tvLocationTitle, whatTxt, whereTxt);
      }
      // For example, if map_pointer is absent, id still holds R.id.map_pointer here, so the
      // message ends with that entry's resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
