/*
 * Turns a card's action into navigation by the type of its link data. URI links become a Hyperlink
 * handed to launchLinkAction together with the caller's source string; JSON links are wrapped as a
 * DeepLinkOpenable and opened through NavHelpers.
 */
package cardnavigation

import android.content.Context
import app.registry3.DeepLinkOpenable
import app.registry3.Hyperlink
import app.nav.util.NavHelpers
import com.valbeto.libraries.velsavex.model.cardaction.DefaultCardAction
import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction
import com.valbeto.libraries.velsavex.model.cardaction.JsonActionLinkData
import com.valbeto.libraries.velsavex.model.cardaction.UriActionLinkData
import links.launchLinkAction
import linktype.toHyperLinkType

/**
 * Opens what a feed card's action points at: a URI action opens its URL where its target says, a
 * JSON action carries an app deep link and is opened in the app.
 */
object VelsaVexNavigator {

    fun handleVelsaVexAction(context: Context, source: String, action: GenericCardAction) {
        // An action that is not a DefaultCardAction, or one with no action data, is ignored
        // without error.
        val data = (action as? DefaultCardAction)?.actionData ?: return
        // source is passed on only for URI links; deep links opened from JSON get none.
        when (data) {
            is UriActionLinkData ->
                launchLinkAction(context, Hyperlink(data.actionUrl, toHyperLinkType(data.actionTarget)), source)

            is JsonActionLinkData ->
                NavHelpers.openDeepLink(DeepLinkOpenable(data.actionJson), context)
        }
    }
}
