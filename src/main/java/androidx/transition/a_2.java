/*
 * Thin static wrappers that each forward their arguments to one platform setter or constructor, so
 * callers reach these framework calls through a single class.
 */
package androidx.transition;

import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.view.View;

public abstract class a_2 {
    public static void B(NotificationManager manager) {
        // Passing null clears any delegate previously set on the manager.
        manager.setNotificationDelegate(null);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint f() {
        // Width 1280, height 720, frame rate 60.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    /**
     * The visibility comes first and the view second, the reverse of the underlying call.
     */
    public static void k(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void l(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void m(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }

    public static void n(AudioTrack.Builder builder, boolean offload) {
        builder.setOffloadedPlayback(offload);
    }
}
