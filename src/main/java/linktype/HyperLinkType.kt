/*
 * Converts one enum to the other case by case. The when is exhaustive with no else, so a new
 * ActionTarget value stops this compiling until a branch is added.
 */
package linktype

import app.registry3.HyperlinkTarget
import com.valbeto.libraries.actions.ActionTarget

/** Where a link with this action target opens; the two enums name the same six targets. */
fun toHyperLinkType(target: ActionTarget): HyperlinkTarget = when (target) {
    ActionTarget.UNKNOWN -> HyperlinkTarget.UNKNOWN
    ActionTarget.APP_NATIVE -> HyperlinkTarget.APP_NATIVE
    ActionTarget.APP_WEB -> HyperlinkTarget.APP_WEB
    ActionTarget.PDF -> HyperlinkTarget.PDF
    ActionTarget.EXTERNAL_WEB -> HyperlinkTarget.EXTERNAL_WEB
    ActionTarget.APP_INTERNAL_WEB_VIEW -> HyperlinkTarget.APP_INTERNAL_WEB_VIEW
}
