/*
 * OkHttp interceptor that picks one logging delegate at construction and forwards every request to
 * it. The choice comes from the shared NetworkLogSettings level, or from the default level when
 * the settings or their level are missing. LOW logs request lines at BASIC, NORMAL uses a
 * TrackingHttpLoggingInterceptor with the given config and settings, and HIGH logs full bodies.
 * All three write through one HttpLogSink bound to this instance.
 */
package app.logging;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.logging2.NetworkLogSettings;
import download.HttpLogSink;
import httplogging.LoggingConfig;
import httplogging.LoggingLevel;
import kotlin.NoWhenBranchMatchedException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppHttpLogger implements Interceptor {

    /**
     * find() overwrites this with a level-specific name, so it names the chosen delegate only once
     * construction ends.
     */
    @NonNull public String TAG = "AppHttpLoggingInterceptor";

    @NonNull public final Interceptor interceptor;

    public AppHttpLogger(@NonNull LoggingConfig loggingConfig,
                         @NonNull LogSettings logSettings) {
        // One sink, given this instance and 10, is shared by whichever delegate find() returns.
        HttpLogSink customLogSink = new HttpLogSink(this, 10);
        interceptor = find(customLogSink, loggingConfig, logSettings);
    }

    @NonNull
    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }

    // Picks the delegate interceptor matching the configured logging level
    private Interceptor find(@NonNull HttpLogSink customLogSink,
                             @NonNull LoggingConfig loggingConfig,
                             @NonNull LogSettings logSettings) {

        NetworkLogSettings settings = NetworkLogSettings.Companion.getInstance();

        LoggingLevel level;
        if (settings == null || (level = settings.getLevel()) == null) {
            level = LoggingLevel.Companion.getDEFAULT();
        }

        // The level is read only here, so changing NetworkLogSettings later does not affect an
        // existing instance.
        switch (level) {
            case LOW:
                TAG = "AppHttpLoggingInt-Low";
                HttpLoggingInterceptor inter1 = new HttpLoggingInterceptor(customLogSink);
                inter1.setLevel(HttpLoggingInterceptor.Level.BASIC);
                return inter1;

            case NORMAL:
                TAG = "AppHttpLoggingInt-Normal";
                return new TrackingHttpLoggingInterceptor(
                        customLogSink, loggingConfig, logSettings);
            case HIGH:
                TAG = "AppHttpLoggingInt-HIGH";
                Interceptor loggingInterceptor = new HttpLoggingInterceptor(customLogSink);
                ((HttpLoggingInterceptor) loggingInterceptor).setLevel(HttpLoggingInterceptor.Level.BODY);
                return loggingInterceptor;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
