/*
 * Forwards analytics events to TrackingUtils.trackEvent on the TrackingManager singleton, passing
 * the given name, map and options and leaving the remaining arguments null.
 */
package app.analytics3;

import app.tracking.TrackingManager;

import app.tracking.TrackingOptions;

import app.di.factory3.LoginScreenInfo;

import tracking.TrackingUtils;

import java.util.Map;

public final class EventLogger {

  public final TrackingOptions defaultParams =
      new TrackingOptions(true, true, false, false, 56);
  public final LoginScreenInfo settings;

  public EventLogger(LoginScreenInfo settings) {
    this.settings = settings;
  }

  public static void logEvent(EventLogger eventLogger, String str, Map map, TrackingOptions trackingOptions) {
    // Throws NullPointerException when eventLogger is null, before anything is tracked.
    eventLogger.getClass();
    TrackingUtils.trackEvent(TrackingManager.INSTANCE, str, map, null, null, null, null, trackingOptions, 64);
  }
}
