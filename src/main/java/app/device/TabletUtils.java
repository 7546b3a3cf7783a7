/*
 * Treats the device as a tablet if a boolean resource or any of three screen-size checks says so,
 * logging all four results first.
 */
package app.device;

import android.content.Context;
import android.content.res.Configuration;

import logging.Logger2;
import logging.LoggerHolder;

public final class TabletUtils {

    public static boolean isTablet(Context context) {
        // Reads a boolean resource by raw id for the current configuration.
        boolean isTabletBool = context.getResources().getBoolean(2131034119);

        // Masked size classes run small=1, normal=2, large=3 and xlarge=4, so a value of 3 sets
        // largeSize but not xLargeSize, and 4 sets both.
        boolean largeSize = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;
        boolean xLargeSize = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= 4;

        boolean tabletSize = context.getResources().getConfiguration().isLayoutSizeAtLeast(
                Configuration.SCREENLAYOUT_SIZE_LARGE)
                || context.getResources().getConfiguration().isLayoutSizeAtLeast(
                Configuration.SCREENLAYOUT_SIZE_XLARGE);
        Logger2 logger = LoggerHolder.logger;
        // Only log when at least one log output is installed (priority 2 = verbose)
        if (LoggerHolder.trees.length > 0) {
            logger.log(2, null,
                    "Tablet: bool:" + isTabletBool + ", largeSize:" + largeSize + ", xLargeSize:" + xLargeSize
                            + ", tabletSize:" + tabletSize);
        }

        return isTabletBool || largeSize || xLargeSize || tabletSize;
    }
}
