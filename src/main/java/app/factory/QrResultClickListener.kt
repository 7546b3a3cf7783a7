package app.factory

import actiondata.DeepLinkRequest
import android.view.View
import com.valbeto.features.rewardsqr.ui.QrResultFragment
import deeplinks.DeepLinkRouter
import mappers.PropertyMapper

/**
 * An id of 0 only closes the result sheet; any other id first tries to open the scanned deep link,
 * then closes the sheet.
 */
class QrResultClickListener(
    private val fragment: QrResultFragment,
    private val id: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val resultFragment = fragment
                // Uses the state-loss variant so the dismiss does not throw if it happens after
                // the fragment's state has been saved.
                resultFragment.dismissAllowingStateLoss()
            }

            else -> {
                val resultFragment = fragment
                // Opens the scanned result's deep link only when both link and properties are present.
                resultFragment.action?.let { action ->
                    val deepLink = action.deepLink
                    deepLink?.let { link ->
                        val eventProperties = action.eventProperties
                        eventProperties?.let { eventPropertiesData ->
                            DeepLinkRouter.open(
                                resultFragment.requireContext(),
                                DeepLinkRequest(link, PropertyMapper.map(eventPropertiesData)),
                                "QR Scan Screen",
                            )
                        }
                    }
                }
                // Runs whether or not a link was opened, so the sheet always closes.
                resultFragment.dismissAllowingStateLoss()
            }
        }
    }
}
