/*
 * Carries the source for a QR-scan deep link, together with its URI template and its generated
 * serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Serializable
data class QrScannerDeeplinkData(
    val source: String,
) : SessionBase() {
    /**
     * The placeholder in braces matches the property name.
     */
    override fun getName(): String = "dbapp://rewards/qr/scan/?source={source}"

    override fun getCache(): SerializationStrategy<QrScannerDeeplinkData> = serializer()
}
