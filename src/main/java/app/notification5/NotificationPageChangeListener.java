/*
 * Reports each page selection in the notification center pager as a "Notification Section
 * Selected" tracking event. On selection it reads the fragment's view model, takes its telemetry's
 * properties, adds Section set to General, and sends the merged map with the telemetry's analytics
 * context through TrackingManager.
 */
package app.notification5;

import androidx.viewpager2.widget.ViewPager2;

import app.tracking.TrackingManager;

import com.valbeto.notificationcenter.ui.NotificationCenterFragment;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import app.notificationcenter.NotificationCenterTelemetry;

public final class NotificationPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final NotificationCenterFragment fragment;

    public NotificationPageChangeListener(NotificationCenterFragment notificationCenterFragment) {
        this.fragment = notificationCenterFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        NotificationCenterViewModel notificationCenterViewModel = this.fragment.getViewModel();
        // getClass() makes a null view model or a null telemetry throw NullPointerException before
        // any event is built.
        notificationCenterViewModel.getClass();
        NotificationCenterTelemetry notificationCenterTelemetry = notificationCenterViewModel.getNotificationCenterTelemetry();
        notificationCenterTelemetry.getClass();
        // The page index is not used, so every page reports Section as "General".
        Pair pair = new Pair("Section", "General");
        Map properties = (Map) notificationCenterTelemetry.getProperties();
        // plus builds a new map and leaves the telemetry's properties unchanged; if a Section key
        // already exists, the added value wins.
        LinkedHashMap mergedProperties = (LinkedHashMap) MapsKt.plus(properties, MapsKt.mapOf(pair));
        TrackingManager.INSTANCE.trackEvent("Notification Section Selected", mergedProperties, notificationCenterTelemetry.getAnalyticsContext());
    }
}
