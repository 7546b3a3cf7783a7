/*
 * Holds bottom-navigation naming for analytics: a fixed map from navigation item ids to section
 * names, tracking options, and a helper that picks the screen name to report. resolveScreenName
 * keeps a known current screen, otherwise derives one from the visit event, and falls back to App
 * Launch.
 */
package app.newsfeed.analytics;

import app.tracking.TrackingOptions;

import kotlin.collections.MapsKt;

import com.valbeto.features.newsfeed.R;

import kotlin.Pair;

public final class BottomNavSections
{

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
    /**
     * Keys are boxed resource ids, so lookups must use Integer values.
     */
    public static final Object sectionNames = MapsKt.mapOf(
        new Pair(Integer.valueOf(R.id.navigation_profile), "Profile Section"), new Pair(Integer.valueOf(R.id.navigation_epaper), "e-Paper Section"), new Pair(Integer.valueOf(R.id.navigation_news), "Feed Section"), new Pair(Integer.valueOf(R.id.navigation_prime_video), "Video Section"), new Pair(Integer.valueOf(R.id.navigation_discover), "Discover Section")
    );
    public String screenName;
    public final TrackingOptions options = new TrackingOptions(true, true, false, false, 56);

    public static String resolveScreenName(String currentScreen, String eventName)
    {
        // A non-null current screen is returned as is; the event name is only consulted when it is
        // null.
        if (currentScreen == null)
        {
            // Guard needed because switching on a null String throws NullPointerException.
            if (eventName != null)
            {
                switch (eventName)
                {
                case "Discover Section Visited":
                    currentScreen = "Discover Section";
                    break;

                case "Feed Section Visited":
                    currentScreen = "Feed Section";
                    break;

                case "Profile Section Visited":
                    currentScreen = "Profile Section";
                    break;

                case "Video Section Visited":
                    currentScreen = "Video Section";
                    break;

                default:
                    currentScreen = null;
                    break;
                }
            } else
            {
                currentScreen = null;
            }
            // Unmatched or null events end here: for example (null, "e-Paper Section Visited") has
            // no case and yields App Launch, while (null, "Feed Section Visited") yields Feed
            // Section.
            if (currentScreen == null)
            {
                currentScreen = "App Launch";
            }
        }
        return currentScreen;
    }
}
