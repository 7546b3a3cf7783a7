/*
 * Bottom bar state; the defaults mean the bar is hidden and there is no offering.
 */
package providers

import com.valbeto.libraries.core.video.data.source.local.MiraRixData

data class OfferingBottomBarState(
    val showBottomBar: Boolean = false,
    val miraRix: MiraRixData? = null,
)
