/*
 * Carries the source and bottom sheet id for a bottom sheet deeplink as a serializable
 * SessionBase. It pairs a URI template with the generated serializer for these two fields.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class BottomSheetDeeplinkData(
    val source: String,
    val bottomSheetId: String,
) : SessionBase() {

    // Opens the bottom sheet with the home screen as its source.
    constructor(bottomSheetId: String) : this(
        source = "Home Screen",
        bottomSheetId = bottomSheetId,
    )

    override fun getName(): String {
        // The braced placeholders match the property names exactly.
        return "dbapp://bottomsheet/?source={source}&bottomSheetId={bottomSheetId}"
    }

    override fun getCache(): i_2<*> {
        return Companion.serializer()
    }

}
