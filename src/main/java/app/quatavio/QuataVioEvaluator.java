/*
 * Decides whether the HTTP/1.1 fallback window is still open, using the saved time the fallback
 * was applied and a reset threshold in hours, both read from UserAccountPrefs.
 */
package app.quatavio;

import logging.Logger;
import logging.LoggerHolder;
import app.prefs.listeners.UserAccountPrefs;

import java.util.concurrent.TimeUnit;

public final class QuataVioEvaluator {

  public static boolean isQuataVioActive(UserAccountPrefs prefs) {
    long lastSavedAppliedFallback = prefs.getAppliedHttp11AsFallbackTime();
    long thresholdDuration = prefs.getHttp11ResetThresholdInHours();

    Logger logger = LoggerHolder.logger;
    if (LoggerHolder.sinks.length > 0) {
      logger.log(3, null, "QuataVioEvaluator : Threshold duration : " + thresholdDuration
          + " , lastSavedHttp11FallbackAppliedTime : " + lastSavedAppliedFallback);
    }

    // Example: a threshold of 24 hours and a fallback saved 10 hours ago give 36,000,000 ms <
    // 86,400,000 ms, so the result is true; a threshold of 0 always gives false unless the saved
    // time lies in the future.
    long timeDifference = System.currentTimeMillis() - lastSavedAppliedFallback;
    return timeDifference < TimeUnit.HOURS.toMillis(thresholdDuration);
  }

}
