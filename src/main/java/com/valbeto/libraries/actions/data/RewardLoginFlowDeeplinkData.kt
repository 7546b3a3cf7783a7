/*
 * Describes a rewards deep link whose getName template has one brace placeholder for each
 * constructor property, and whose getCache returns this class's generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase

@Serializable
data class RewardLoginFlowDeeplinkData(
    val source: String,
    val skipLogin: Boolean,
    val actionJson: String,
    val trackingEvent: String? = null,
    val loginMessage: String? = null
) : SessionBase() {

    override fun getName() =
        "dbapp://rewards/controller/?source={source}" +
            "&skipLogin={skipLogin}&actionJson={actionJson}" +
            "&trackingEvent={trackingEvent}&loginMessage={loginMessage}"

    override fun getCache(): i_2<*> = serializer()
}
