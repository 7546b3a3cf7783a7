/*
 * Observes one-shot rewards action events and turns each one into a JSON navigation link started
 * from the profile fragment. The action's data is turned into text and parsed again as a JSON
 * object, so only data that prints as a JSON object leads anywhere.
 */
package app.profile

import androidx.lifecycle.Observer
import app.base.Event
import app.registry3.DeepLinks
import app.screen3.ScreenInfo
import com.valbeto.features.profile.ui.profile.ProfileFragment
import com.valbeto.features.profile.ui.profile.RewardsAction
import logging.LoggerHolder
import org.json.JSONException
import org.json.JSONObject

/**
 * Opens a rewards action (the role of the R8-merged app.ui.clicks.StateObserver, selector 8): the
 * action's uri and data go into the link {"link": {"uri": ..., "data": {...}}}, opened as the app's
 * internal JSON navigation with the screen as source.
 */
internal class RewardsActionObserver(
    private val screenInfo: ScreenInfo,
    private val fragment: ProfileFragment,
) : Observer<Event<RewardsAction?>> {
    override fun onChanged(value: Event<RewardsAction?>) {
        // A handled event or a null action does nothing.
        val action = value.getContentIfNotHandled() ?: return
        // action.data goes through toString(), so its text form must be valid JSON object text for
        // the parse below to succeed.
        val dataJson = action.data.toString()
        val link = JSONObject()
        link.put("uri", action.uri)
        // If the action data is not valid JSON the error is logged and no activity is started.
        val parsedLink: JSONObject = try {
            // put returns the same link object, so parsedLink is link itself with data added.
            link.put("data", JSONObject(dataJson))
        } catch (e: JSONException) {
            LoggerHolder.e("Error while parsing $dataJson in openViaActionsDeepLinkableData")
            return
        }
        val deepLinkJson = JSONObject()
        deepLinkJson.put("link", parsedLink)
        // The link is passed as text, and screenInfo.current is read at the time of the event, not
        // when the observer was created.
        fragment.startActivity(DeepLinks.internalNavIntent(deepLinkJson.toString(), screenInfo.current))
    }
}
