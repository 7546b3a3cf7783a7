/*
 * Serializable bottom sheet card pairing an id and tracking event with a layout; dismissOnClick is
 * false if omitted.
 */
package com.valbeto.libraries.bottomsheetdelegate

import com.valbeto.libraries.velsavex.model.VelsaVexLayout
import velsavex.serialization.VelsaVexLayoutType
import kotlinx.serialization.Serializable

@Serializable
data class GenericBottomSheetCard(
    val id: String,
    val trackingEvent: String,
    val dismissOnClick: Boolean = false,
    @Serializable(with = VelsaVexLayoutType::class)
    val layout: VelsaVexLayout,
)
