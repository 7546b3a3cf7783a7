/*
 * Holds the payment options route arguments as a plain class, so unlike its siblings it has no
 * generated equals, copy or toString.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
class PaymentOptionsDeeplinkData(
    val source: String,
    val contentId: String? = null
) : SessionBase() {
    /**
     * contentId defaults to null when only a source is given.
     */
    override fun getName(): String = "dbapp://subscription/payment/options/?source={source}&contentId={contentId}"
    override fun getCache(): i_2<*> = serializer()
}
