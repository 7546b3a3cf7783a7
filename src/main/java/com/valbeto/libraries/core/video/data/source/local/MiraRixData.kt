package com.valbeto.libraries.core.video.data.source.local

import kotlinx.serialization.Serializable

/**
 * Persisted form of a video offering, stored as JSON and read back by MiraRixPrefsStore; cta
 * may be absent and then decodes to null.
 */
@Serializable
data class MiraRixData(
    val id: String,
    val videoUrl: String,
    val loadingText: String,
    val bottomBar: BottomBarData,

    val cta: CtaData? = null,
) {
    // Declared outside the constructor, so it is not part of equals, hashCode or toString
    var cleverTapDisplayUnit: String? = null
}
