/*
 * Runs one of four deferred callbacks chosen by mode, casting the untyped owner, first, second and
 * third slots to whatever that branch expects, so a mode paired with the wrong arguments fails
 * with a ClassCastException when run. Mode 0 forwards a download error to a listener. Mode 1 hands
 * an event payload to a registered transport backend and reports the outcome through an error
 * callback. Mode 2 passes a media load event to the media source event dispatcher, and any other
 * mode runs suggested-event prediction.
 */
package app.dispatch2

import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import backend.TransformingBackend
import com.facebook.FacebookSdk
import com.tonyodev.fetch2.database.DownloadInfo
import app.crashshield.ReflectionGuard
import download.DownloadListenerAdapter
import download.StoreEventTask
import event.EventFilter
import event.EventPayload
import app.eventstore.EventStore
import fetch.FetchError
import java.util.Locale
import model.Predictor
import model.TaskType
import org.json.JSONObject
import runtime.TransportRuntime
import suggestions.EventFeatures
import suggestions.PredictionLogger
import suggestions.SuggestedEventsManager
import app.transport.ErrorCallback
import util.AppUtils

class DispatchTask(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    // 0: download error callback, 1: transport event scheduling, 2: media load event, else: suggested event prediction
    val mode: Int
) : Runnable {

    override fun run() {
        val arg3 = third;
        val arg2 = second;
        val arg1 = first;
        val target = owner;
        when (mode) {
            // The exception in third may be null, but first and second must be non-null or their
            // casts throw.
            0 -> (target as DownloadListenerAdapter).onError(arg1 as DownloadInfo, arg2 as FetchError, arg3 as Exception?)
            1 -> {
                val eventName = (arg1 as EventFilter).backendName
                val callback = arg2 as ErrorCallback
                val data = arg3 as EventPayload?
                val runtime = target as TransportRuntime
                val logger = TransportRuntime.logger
                try {
                    // An unregistered backendName yields null here and takes the warning path
                    // rather than throwing.
                    val backend = runtime.backends[eventName]
                    if (backend == null) {
                        val errorMessage = "Transport backend '" + eventName + "' is not registered"
                        logger.warning(errorMessage)
                        callback.onError(IllegalArgumentException(errorMessage))
                    } else {
                        (runtime.store as EventStore).submit(StoreEventTask(runtime, arg1, 1, (backend as TransformingBackend).transform(data)))
                        // Success is reported through the same onError method, with null instead
                        // of an exception.
                        callback.onError(null)
                    }
                } catch (ex: Exception) {
                    // Failures from lookup, transform or submission are logged and handed to the
                    // callback instead of escaping run.
                    logger.warning("Error scheduling event " + ex.message)
                    callback.onError(ex)
                }
            }
            2 -> MediaSourceEventListener.EventDispatcher.b(arg0OrTarget(target) as MediaSourceEventListener.EventDispatcher, arg1 as MediaSourceEventListener, arg2 as MediaSource.MediaPeriodId, arg3 as MediaLoadData)
            else -> {
                val json = target as JSONObject?
                val buttonText = arg1 as String
                val manager = arg2 as SuggestedEventsManager
                val pathId = arg3 as String?
                if (!ReflectionGuard.isCrashing(SuggestedEventsManager::class.java)) {
                    // Reached only when ReflectionGuard does not flag SuggestedEventsManager; the
                    // outer catch sees only Throwables that are not Exceptions, such as Errors,
                    // because the inner catch absorbs every Exception.
                    try {
                        try {
                            val appName = AppUtils.getAppName(FacebookSdk.getApplicationContext()).lowercase(Locale.getDefault())
                            // Dense features combine the app name, lowercased in the default
                            // locale, with the JSON data, which may be null; a null result skips
                            // prediction.
                            val dense = EventFeatures.denseFeatures(appName, json)
                            val text = EventFeatures.textFeatures(buttonText, manager.screenName, appName)
                            if (dense != null) {
                                // The model receives a batch of one, so only the first prediction
                                // is read.
                                val predictions = Predictor.predict(TaskType.MTML_APP_EVENT_PREDICTION, arrayOf(dense), arrayOf(text))
                                if (predictions != null) {
                                    val predicted = predictions[0]
                                    PredictionLogger.record(pathId, predicted)
                                    // Every label is recorded against pathId, but only labels
                                    // other than "other" go on to processing.
                                    if (predicted != "other") {
                                        EventFeatures.processPrediction(predicted, buttonText, dense)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // a failed prediction is ignored
                        }
                    } catch (e: Throwable) {
                        ReflectionGuard.handleThrowable(SuggestedEventsManager::class.java, e)
                    }
                }
            }
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private fun arg0OrTarget(value: Any?): Any? = value
}
