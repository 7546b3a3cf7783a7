/*
 * Parses a JSON event string into a Data record. It reads the event name and string sections,
 * builds an increment map from the numeric entries of people_increment, and derives tracking
 * options from tracking_options. Defaults are overridden only for keys that are present.
 */
package tracking.events

import kotlinx.coroutines.CoroutineDispatcher as v_2
import app.core.usecase.SuspendUseCase
import app.tracking.TrackingOptions
import app.tracking.copy
import javax.inject.Inject
import logging.LoggerHolder
import org.json.JSONObject

class DispatcherRouter @Inject constructor(
    dispatcher: v_2
) : SuspendUseCase<String, Data>(dispatcher) {

    override suspend fun execute(input: String): Data {
        // Malformed input throws JSONException here. A missing "event" key throws later, at
        // getString.
        val jObject = JSONObject(input)
        val peopleIncrementJson = jObject.optJSONObject("people_increment")
        // Stays null when people_increment is absent, which keeps that case apart from an empty
        // object, which gives an empty map.
        var parsedMap: Map<String, Int>? = null
        if (peopleIncrementJson != null) {
            // Non-numeric values are skipped and getInt truncates numbers, so {"a":2.7,"b":"x"}
            // gives {a=2}.
            parsedMap = peopleIncrementJson.keys().asSequence()
                .filter { key -> peopleIncrementJson.opt(key) is Number }
                .associateWith { key ->
                    peopleIncrementJson.getInt(key)
                }
        }

        // Parse tracking options flags
        val trackingOptionsJson = jObject.optJSONObject("tracking_options")
        // Remains false when tracking_options is absent.
        var forceJsonMixpanelApi = false
        val trackingOptions = if (trackingOptionsJson != null) {
            val defaults = TrackingOptions()
            // A missing or unusable value falls back to the TrackingOptions default.
            val mixpanelFlag = trackingOptionsJson.optBoolean(
                "mixpanel",
                defaults.mixpanel
            )
            val cleverTapFlag = trackingOptionsJson.optBoolean(
                "clever_tap",
                defaults.cleverTap
            )
            forceJsonMixpanelApi = trackingOptionsJson.optBoolean(
                "force_json_mixpanel_api",
                false
            )
            LoggerHolder.instance.logv {
                "mixpanel:$mixpanelFlag" +
                        "  cleverTapFlag:$cleverTapFlag" +
                        "  forceJsonMixpanelApi:$forceJsonMixpanelApi"
            }
            defaults.copy(
                mixpanel = mixpanelFlag,
                cleverTap = cleverTapFlag
            )
        } else {
            TrackingOptions()
        }

        // optString never returns null, so missing sections come through as empty strings. A
        // nested object under a key becomes its JSON text.
        return Data(
            eventName = jObject.getString("event"),
            properties = jObject.optString("properties"),
            superProperties = jObject.optString("super_properties"),
            people = jObject.optString("people"),
            peopleOnce = jObject.optString("people_once"),
            peopleIncrementMap = parsedMap,
            trackingOptions = trackingOptions,
            forceJsonMixpanelApi = forceJsonMixpanelApi
        )
    }
}
