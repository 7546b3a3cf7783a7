/*
 * Handles clicks on the QR result sheet. Id 0 only dismisses the fragment. Any other id first
 * tries to launch the result's action through launchLinkAction, using the fragment's context and a
 * fixed screen label, and then dismisses.
 */
package app.factory

import app.registry3.Hyperlink
import app.registry3.HyperlinkTarget
import android.view.View
import com.valbeto.features.rewardsqr.ui.QrResultFragment
import links.launchLinkAction

class QrResultClickListener(
    private val fragment: QrResultFragment,
    private val id: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val resultFragment = fragment
                // dismissAllowingStateLoss lets the sheet close even after the host has saved its
                // state, where plain dismiss would throw.
                resultFragment.dismissAllowingStateLoss()
            }

            else -> {
                val resultFragment = fragment
                // Opens the scanned result's deep link only when both link and properties are present.
                resultFragment.action?.let { action ->
                    val deepLink = action.actionUrl
                    deepLink?.let { link ->
                        val eventProperties = action.actionTarget
                        // HyperlinkTarget.valueOf maps the target by its name, so a name with no
                        // matching HyperlinkTarget constant throws IllegalArgumentException.
                        eventProperties?.let { eventPropertiesData ->
                            launchLinkAction(
                                resultFragment.requireContext(),
                                Hyperlink(link, HyperlinkTarget.valueOf(eventPropertiesData.name)),
                                "QR Scan Screen",
                            )
                        }
                    }
                }
                // Runs whether or not a link was launched, so a missing action, URL or target
                // still closes the sheet.
                resultFragment.dismissAllowingStateLoss()
            }
        }
    }
}
