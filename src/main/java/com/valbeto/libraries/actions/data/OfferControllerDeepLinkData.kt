/*
 * Holds the arguments for the subscription offer controller route as a serializable class,
 * exposing its route template and generated serializer through SessionBase overrides.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
data class OfferControllerDeepLinkData(
    val showRenewScreen: Boolean = false,
    val source: String,
    val contentId: String? = null,
    val planId : Long? = null,
    /** True when the offer screen is opened from an article's paywall prompt. */
    val isFromPayWall: Boolean = false,
) : SessionBase() {
    /**
     * Each brace placeholder matches a property name, so renaming a property means editing this
     * template too.
     */
    override fun getName(): String = "dbapp://subscription/controller/offer?source={source}&showRenewScreen={showRenewScreen}&contentId={contentId}&planId={planId}&isFromPayWall={isFromPayWall}"
    override fun getCache(): i_2<*> = serializer()
}
