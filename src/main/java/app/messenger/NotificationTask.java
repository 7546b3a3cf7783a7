/*
 * Runnable that bundles several kinds of background work, chosen by the token each constructor
 * sets, over three untyped fields and one boolean. Token 0 hands a broadcast intent to
 * FirebaseInstanceIdReceiver and finishes its pending result. Token 1 parses an in-app push JSON,
 * caches its GIF and image media, then passes it to the host or logs the parse error. Token 2
 * attaches a media-metrics playback session. Token 3, token 4 and any other value dispatch a user
 * property, a conditional property or an event through MeasurementService and then flush. run
 * casts the fields by token, so each token must arrive with the field types its constructor
 * stores.
 */
package app.messenger;

import R.DefaultConfig;

import parcel.GifCache;
import parcel.ParcelHolder;
import parcel.ProfileSyncer;
import parcel.PlayerListener;
import parcel.PushMessage;
import parcel.ParcelableItem;

import app.analytics6.ClientInfo;
import app.analytics6.ConditionalProperty;
import app.analytics6.MeasurementService;
import app.analytics6.ParamSource;
import app.analytics6.ServiceSession;
import app.analytics6.UserProperty;

import app.cache.ImageCache;
import logging.AppLogger;
import app.parcelable.BaseParcelable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.os.Parcelable;

import androidx.media3.exoplayer.analytics.y_2;

import com.google.android.gms.internal.ads.Jk;
import com.google.android.gms.internal.ads.Ps;
import com.google.android.gms.internal.ads.QH;
import com.google.android.gms.internal.ads.RH;
import com.google.android.gms.internal.ads.ZG;
import com.google.android.gms.internal.ads.wE;
import com.google.firebase.iid.FirebaseInstanceIdReceiver;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationTask implements Runnable {

    /**
     * Holds the received Intent for token 0, a WeakReference to the host for token 1, the ZG
     * player for token 2, or the ClientInfo for the measurement tokens.
     */
    public final Object wrappedIntent;

    /**
     * Meaning depends on token: for 0 whether the result code is set, for 1 the PushMessage flag
     * that permits video and audio, for 2 whether the collector is registered on the player, and
     * for the measurement tokens whether a null payload is sent.
     */
    public final boolean isAckEnabled;

    /**
     * Context for tokens 0 and 2, the JSON object for token 1, and the payload to dispatch for the
     * measurement tokens.
     */
    public final Object data;
    /**
     * PendingResult for token 0, the ProfileSyncer listener for token 1, the RH for token 2, or
     * the MeasurementService for the measurement tokens.
     */
    public final Object intent;

    /**
     * Selects the branch in run. Each constructor fixes it, except the first MeasurementService
     * constructor, which takes it from the caller.
     */
    public final int token;

    /**
     * Token 2 setup: the context goes in data, the player in wrappedIntent and the RH in intent.
     */
    public NotificationTask(Context context, boolean isAck, ZG intent, RH result) {
        this.token = 2;
        this.data = context;
        this.isAckEnabled = isAck;
        this.wrappedIntent = intent;
        this.intent = result;
    }

    /**
     * Builds a QH collector around a new playback session when the media_metrics system service
     * exists. It registers the collector on the player if asked, then replaces the LogSessionId
     * held by the RH.
     */
    private void attachMediaMetricsSession() {
        QH metricsCollector;
        Context context = (Context) this.data;
        MediaMetricsManager systemService = (MediaMetricsManager) context.getSystemService("media_metrics");
        if (systemService == null) {
            metricsCollector = null;
        } else {
            metricsCollector = new QH(context, systemService.createPlaybackSession());
        }
        // With no service there is no session, so it logs and returns before touching the player
        // or the RH.
        if (metricsCollector == null) {
            Jk.S("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return;
        }
        // The player only receives the collector when the constructor was passed true.
        if (this.isAckEnabled) {
            ((ZG) this.wrappedIntent).j1(metricsCollector);
        }
        RH rh = (RH) this.intent;
        LogSessionId logSessionId = metricsCollector.d.getSessionId();
        // Locking on rh keeps the read and replace of ps.a atomic with respect to other code that
        // synchronizes on the same RH.
        synchronized (rh) {
            Ps ps = rh.b;
            ps.getClass();
            LogSessionId currentSessionId = (LogSessionId) ps.a;
            LogSessionId noneSessionId = LogSessionId.LOG_SESSION_ID_NONE;
            wE.F(y_2.x(currentSessionId));
            ps.a = logSessionId;
        }
    }

    /**
     * Token 1 setup: the host is held only weakly, so a queued task does not keep it reachable.
     * The flag comes from DefaultConfig.defaultFlag rather than from a parameter.
     */
    public NotificationTask(ProfileSyncer pushMessageListener, ProfileSyncer context, JSONObject jsonObject) {
        this.token = 1;
        this.intent = pushMessageListener;
        this.isAckEnabled = DefaultConfig.defaultFlag;
        this.wrappedIntent = new WeakReference<>(context);
        this.data = jsonObject;
    }

    /**
     * Token 0 setup: the received intent, the context and the pending result are kept for run.
     */
    public NotificationTask(FirebaseInstanceIdReceiver firebaseInstanceIdReceiver, Intent intent, Context context, boolean z, BroadcastReceiver.PendingResult pendingResult) {
        this.token = 0;
        this.wrappedIntent = intent;
        this.data = context;
        this.isAckEnabled = z;
        this.intent = pendingResult;
    }

    /**
     * The token is supplied by the caller. run treats 3 as a user property and any value outside 0
     * to 4 as an event, so data must hold the matching subtype.
     */
    public NotificationTask(MeasurementService measurementService, ClientInfo clientInfo, boolean z, BaseParcelable parcelable, int i) {
        this.token = i;
        this.wrappedIntent = clientInfo;
        this.isAckEnabled = z;
        this.data = parcelable;
        this.intent = measurementService;
    }

    /**
     * Token 4 setup: stores the conditional property for dispatch to the service.
     */
    public NotificationTask(MeasurementService measurementService, ClientInfo clientInfo, boolean z, ConditionalProperty eventParcelable, ConditionalProperty conditionalProperty) {
        this.token = 4;
        this.wrappedIntent = clientInfo;
        this.isAckEnabled = z;
        this.data = eventParcelable;
        this.intent = measurementService;
    }

    /**
     * Each case casts the untyped fields back to the types that its constructor stored.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.token) {
            case 0: {
                Intent receivedIntent = (Intent) this.wrappedIntent;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.intent;
                try {
                    // The broadcast may nest the real intent under wrapped_intent. If it is
                    // present, it goes to FirebaseInstanceIdReceiver.b; otherwise the received
                    // intent and the context go to FirebaseInstanceIdReceiver.a.
                    Parcelable parcelableExtra = receivedIntent.getParcelableExtra("wrapped_intent");
                    Intent intent = parcelableExtra instanceof Intent ? (Intent) parcelableExtra : null;
                    Context context = (Context) this.data;
                    int resultCode = intent != null ? FirebaseInstanceIdReceiver.b(intent) : FirebaseInstanceIdReceiver.a(context, receivedIntent);
                    // The result code is written back only when the flag is true. On every path
                    // finish is called exactly once.
                    if (this.isAckEnabled) {
                        pendingResult.setResultCode(resultCode);
                    }
                } catch (Throwable th) {
                    // finish runs before the rethrow, so the broadcast is released even when
                    // handling fails.
                    pendingResult.finish();
                    throw th;
                }
                pendingResult.finish();
                return;
            }
            case 1: {
                // Both lists are created before parsing so they are non-null whichever parser
                // runs.
                PushMessage pushMessage = new PushMessage();
                pushMessage.buttons = new ArrayList<>();
                pushMessage.mediaItems = new ArrayList<>();
                JSONObject jsonObject = (JSONObject) this.data;
                pushMessage.flag = this.isAckEnabled;
                pushMessage.json = jsonObject;
                try {
                    String string;
                    if (jsonObject.has("type")) {
                        string = jsonObject.getString("type");
                    } else {
                        string = null;
                    }
                    pushMessage.type = string;
                    // A missing type or the custom-html type uses the custom HTML parser, and any
                    // other type uses the standard parser.
                    if (string == null || string.equals("custom-html")) {
                        pushMessage.parseCustomHtml(jsonObject);
                    } else {
                        pushMessage.parseStandard(jsonObject);
                    }
                } catch (JSONException e) {
                    // A JSON error is recorded instead of being thrown, and it sends the message
                    // to the logging branch below.
                    pushMessage.errorMessage = "Invalid JSON : " + e.getLocalizedMessage();
                }
                // Only a cleanly parsed message gets its host, read here from the weak reference,
                // and has its media cached.
                if (pushMessage.errorMessage == null) {
                    pushMessage.host = (ParcelHolder) ((WeakReference) this.wrappedIntent).get();
                    // Items are processed in order. The first GIF or image found already cached
                    // shows the message at once and returns, skipping later items. Otherwise the
                    // message is shown after the loop even if an item set errorMessage.
                    for (ParcelableItem next : (ArrayList<ParcelableItem>) pushMessage.mediaItems) {
                        if (next.isGif()) {
                            int deviceMemory = GifCache.deviceMemoryKb;
                            // The GIF cache is created lazily under a class lock, so concurrent
                            // tasks build at most one. If construction fails, the error is logged
                            // and the cache stays null.
                            synchronized (GifCache.class) {
                                if (GifCache.gifCache == null) {
                                    int deviceMemoryKb = GifCache.deviceMemoryKb;
                                    int cacheSizeKb = GifCache.cacheSizeKb;
                                    AppLogger.info("CTInAppNotification.GifCache: init with max device memory: " + deviceMemoryKb + "KB and allocated cache size: " + cacheSizeKb + "KB");
                                    try {
                                        GifCache.gifCache = new PlayerListener(cacheSizeKb, 0);
                                    } catch (Throwable th) {
                                        AppLogger.error("CTInAppNotification.GifCache: unable to initialize cache: ", th.getCause());
                                    }
                                }
                            }
                            if (GifCache.getGif(next.key) != null) {
                                ((ProfileSyncer) pushMessage.host).showInApp(pushMessage);
                                return;
                            }
                            if (next.url != null) {
                                AppLogger.info("CTInAppNotification: downloading GIF :" + next.url);
                                String url = next.url;
                                boolean defaultFlag = DefaultConfig.defaultFlag;
                                // collapse repeated slashes, then restore the scheme separator
                                String gifDownloadUrl = url.replace("///", "/").replace("//", "/")
                                        .replace("http:/", "http://").replace("https:/", "https://");
                                HttpsURLConnection httpsURLConnection = null;
                                byte[] gifBytes;
                                try {
                                    // The connection is wrapped by Firebase Performance
                                    // instrumentation and cast to HttpsURLConnection, which
                                    // assumes an https URL.
                                    httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(gifDownloadUrl).openConnection());
                                    InputStream inputStream = httpsURLConnection.getInputStream();
                                    // The body is read in 8192-byte chunks until read returns -1,
                                    // and the whole GIF is kept in memory.
                                    byte[] buffer = new byte[8192];
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        byteArrayOutputStream.write(buffer, 0, read);
                                    }
                                    gifBytes = byteArrayOutputStream.toByteArray();
                                } catch (IOException unused) {
                                    AppLogger.info("Error processing image bytes from url: " + gifDownloadUrl);
                                    gifBytes = null;
                                } finally {
                                    if (httpsURLConnection != null) {
                                        try {
                                            httpsURLConnection.disconnect();
                                        } catch (Throwable th) {
                                            AppLogger.error("Couldn't close connection!", th);
                                        }
                                    }
                                }
                                if (gifBytes != null) {
                                    AppLogger.info("GIF Downloaded from url: " + next.url);
                                    // A rejected cache insert marks the message as failed, but the
                                    // loop continues.
                                    if (!GifCache.addGif(next.key, gifBytes)) {
                                        pushMessage.errorMessage = "Error processing GIF";
                                    }
                                }
                            }
                        } else if (next.isImage()) {
                            // The image cache is initialised before the lookup, and a cache hit
                            // shows the message and returns just as in the GIF path.
                            ImageCache.init();
                            if (PushMessage.getCachedImage(next) != null) {
                                ((ProfileSyncer) pushMessage.host).showInApp(pushMessage);
                                return;
                            }
                            if (next.url != null) {
                                AppLogger.info("CTInAppNotification: downloading Image :" + next.url);
                                Bitmap downloadBitmap = DefaultConfig.downloadBitmap(next.url);
                                if (downloadBitmap != null) {
                                    AppLogger.info("Image Downloaded from url: " + next.url);
                                    if (!ImageCache.addBitmap(next.key, downloadBitmap)) {
                                        pushMessage.errorMessage = "Error processing image";
                                    }
                                } else {
                                    // Unlike a failed GIF download, a null bitmap sets an error on
                                    // the message.
                                    AppLogger.warn("Image Bitmap is null");
                                    pushMessage.errorMessage = "Error processing image as bitmap was NULL";
                                }
                            }
                        } else if ((next.isVideo() || next.isAudio()) && !pushMessage.flag) {
                            // Video and audio items fail only when the flag copied from the
                            // constructor is false.
                            pushMessage.errorMessage = "InApp Video/Audio is not supported";
                        }
                    }
                    ((ProfileSyncer) pushMessage.host).showInApp(pushMessage);
                    return;
                }
                // A message that failed to parse never reaches the host; it is only logged under
                // the listener's config tag.
                ProfileSyncer pushMessageListener = (ProfileSyncer) this.intent;
                pushMessageListener.logger.getClass();
                AppLogger.log(pushMessageListener.config.tag, "Unable to parse inapp notification " + pushMessage.errorMessage);
                return;
            }
            case 2:
                attachMediaMetricsSession();
                return;
            case 3:
                // Without a connected session the property is dropped with a warning. Otherwise it
                // is dispatched with the ClientInfo and flushed.
                MeasurementService measurementService = (MeasurementService) this.intent;
                ServiceSession serviceSession = measurementService.session;
                if (serviceSession == null) {
                    measurementService.getLogger().error.warn("Discarding data. Failed to set user property");
                    return;
                } else {
                    // When the flag is true, null is sent in place of the property.
                    measurementService.dispatchUserProperty(serviceSession, this.isAckEnabled ? null : (UserProperty) this.data, (ClientInfo) this.wrappedIntent);
                    measurementService.flush();
                    return;
                }
            case 4:
                MeasurementService measurementService2 = (MeasurementService) this.intent;
                ServiceSession serviceSession2 = measurementService2.session;
                if (serviceSession2 == null) {
                    measurementService2.getLogger().error.warn("Discarding data. Failed to send conditional user property to service");
                    return;
                } else {
                    measurementService2.dispatchConditionalProperty(serviceSession2, this.isAckEnabled ? null : (ConditionalProperty) this.data, (ClientInfo) this.wrappedIntent);
                    measurementService2.flush();
                    return;
                }
            // Any token outside 0 to 4 is treated as an event, with the same session check and the
            // same null-payload rule as above.
            default:
                MeasurementService measurementService3 = (MeasurementService) this.intent;
                ServiceSession serviceSession3 = measurementService3.session;
                if (serviceSession3 != null) {
                    ParamSource paramSource = (ParamSource) this.data;
                    measurementService3.dispatchEvent(serviceSession3, this.isAckEnabled ? null : paramSource, (ClientInfo) this.wrappedIntent);
                    measurementService3.flush();
                    return;
                }
                measurementService3.getLogger().error.warn("Discarding data. Failed to send event to service");
                return;
        }
    }
}
