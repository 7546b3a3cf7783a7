/*
 * UiMarker data class carrying MiraRixData, with equality following that single field.
 */
package app.home

import com.valbeto.libraries.core.video.data.source.local.MiraRixData

internal data class ShowBottomBar(val miraRixData: MiraRixData) : UiMarker()
