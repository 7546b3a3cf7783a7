/*
 * Wraps a card's library action and an optional ActionProp as an AdapterMessage.
 */
package card.actions

import app.adapter.AdapterMessage
import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction as VelsaVexAction
import com.valbeto.libraries.velsavex.viewholder.ActionProp

data class CardClicked(val action: VelsaVexAction, val actionProp: ActionProp?) : AdapterMessage
