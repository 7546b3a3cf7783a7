/*
 * Holds the source and an optional external deep link for the onboarding controller route,
 * serialized with its generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
data class OnBoardFlowControllerDeepLinkData(
    val source: String,
    val externalDeeplink: String? = null
) : SessionBase() {
    /**
     * externalDeeplink defaults to null, yet the template still lists its placeholder.
     */
    override fun getName(): String = "dbapp://onboard/controller/?source={source}&externalDeeplink={externalDeeplink}"
    override fun getCache(): i_2<*> = serializer()
}
