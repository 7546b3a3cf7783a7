/*
 * Serializable rewards QR result payload: an outcome flag, texts and optional actionJson, each
 * matching a placeholder in the getName template.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
data class QrResultDeeplinkData(
    val source: String,
    val isSuccess: Boolean,
    val title: String,
    val subtitle: String,
    val cta: String,
    val actionJson: String? = null,
): SessionBase() {
    /**
     * Six placeholders, one per constructor property, in declaration order.
     */
    override fun getName(): String = "dbapp://rewards/qr/result/?source={source}&isSuccess={isSuccess}&title={title}&subtitle={subtitle}&cta={cta}&actionJson={actionJson}"

    override fun getCache(): SerializationStrategy<*> = serializer()
}
