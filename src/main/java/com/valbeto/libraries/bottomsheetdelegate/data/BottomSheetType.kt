/*
 * kotlinx.serialization writes the constant by name, so the JSON must read exactly GLOBAL.
 */
package com.valbeto.libraries.bottomsheetdelegate.data

import kotlinx.serialization.Serializable

/**
 * The scope of a promo bottom sheet; GLOBAL sheets may show on any screen.
 */
@Serializable
enum class BottomSheetType {
    GLOBAL,
}
