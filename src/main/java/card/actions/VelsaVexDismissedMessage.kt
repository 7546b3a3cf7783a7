package card.actions

import app.adapter.AdapterMessage
import com.valbeto.libraries.velsavex.viewholder.ActionProp

/** A feed card was dismissed from its view; actionProp names the control used, if any. */
data class VelsaVexDismissedMessage(val actionProp: ActionProp?) : AdapterMessage
