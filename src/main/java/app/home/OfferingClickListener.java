/*
 * Handles clicks on the offering bottom bar by id. Id 0 records a close event with the home-screen
 * source and the offering's content ID, then closes the bar. Any other id asks the view model to
 * open the offering with the source "Bottom Bar".
 */
package app.home;

import android.view.View;

import com.valbeto.libraries.core.video.data.source.local.MiraRixData;
import com.valbeto.ui.MainActivity;

import app.tracking.TrackingManager;
import app.tracking.TrackingOptions;

import appsetid.AppSetIdStore;

import kotlin.Pair;

import collections.Maps;

public final class OfferingClickListener implements View.OnClickListener {
   public final int id;
   public final MainActivity activity;
   public final MiraRixData offering;

   public OfferingClickListener(MainActivity activity, MiraRixData offering, int id) {
      this.id = id;
      this.activity = activity;
      this.offering = offering;
   }

   @Override
   public final void onClick(View view) {
      MiraRixData offering = this.offering;
      MainActivity activity = this.activity;
      switch (this.id) {
         case 0:
            HomeViewModel viewModel = activity.getViewModel();
            String contentId = offering.contentId;
            AppSetIdStore telemetry = viewModel.homeScreenTelemetry;
            // The event is tracked before the bar closes; telemetry.payload is cast to
            // TrackingOptions, so a payload of another type throws ClassCastException and the bar
            // stays open.
            TrackingManager.INSTANCE.trackEvent("Video Offering Bottom Bar Closed", Maps.mapOf(new Pair[]{new Pair("Source", "Home Screen"), new Pair("Content ID", contentId)}), (TrackingOptions)telemetry.payload);
            activity.closeMiraRixBar();
            break;
         default:
            activity.getViewModel().openMiraRix("Bottom Bar", offering);
      }
   }
}
