/*
 * Static wrappers around platform calls: they set a SurfaceView's lifecycle mode to 2, create ad
 * selection builders and impression requests, and cast objects to screen-capture callbacks.
 */
package screenshot;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.app.Activity;
import android.view.SurfaceView;

public abstract class ApiHelper {
    public static void enableSurfaceLifecycle(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static void noOp() {
    }

    public static AdSelectionConfig.Builder newAdSelectionConfigBuilder() {
        return new AdSelectionConfig.Builder();
    }

    public static ReportImpressionRequest newReportImpressionRequest(long id, AdSelectionConfig config) {
        return new ReportImpressionRequest(id, config);
    }

    public static Activity.ScreenCaptureCallback toScreenCaptureCallback(Object obj) {
        // Throws ClassCastException for any non-null object that is not a ScreenCaptureCallback.
        return (Activity.ScreenCaptureCallback) obj;
    }
}
