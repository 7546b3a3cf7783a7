package network;

import app.analytics.bridge.DeliveryListener;
import app.analytics.bridge.HttpErrorException;
import app.analytics.bridge.ResponseData;

import android.os.LocaleList;

import com.valbeto.features.videofeed.common.data.repository.VideoDownloadService;

import java.util.Locale;

/**
 * Static one-line helpers. They complete a DeliveryListener with a value or an error, end a video
 * download service's foreground state, read the format locale and compare locale lists.
 */
public abstract class PlatformUtils {

    public static Locale getDefaultFormatLocale() {
        // The FORMAT category can differ from the plain default locale when display and format
        // settings differ.
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    public static void completeWithError(DeliveryListener listener, HttpErrorException error) {
        listener.completeExceptionally(error);
    }

    public static void completeWithResponse(DeliveryListener listener, ResponseData response) {
        listener.complete(response);
    }

    public static void completeWithValue(DeliveryListener listener, Object value) {
        listener.complete(value);
    }

    public static void completeWithThrowable(DeliveryListener listener, Throwable error) {
        listener.completeExceptionally(error);
    }

    public static void stopForegroundService(VideoDownloadService service) {
        // Passes flag value 1 to stopForeground.
        service.stopForeground(1);
    }

    public static boolean localeListMatches(Object candidate, LocaleList other) {
        // Equality is asked of other, so a null candidate yields false rather than an exception;
        // other must be non-null.
        return other.equals(candidate);
    }
}
