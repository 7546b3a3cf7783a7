/*
 * Holds the arguments for the subscription offer route; through the no-argument constructor,
 * contentId and planId fall back to their null defaults.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
data class OfferDeepLinkData(
    val source: String,
    val showMastHead: Boolean = true,
    val contentId: String? = null,
    val planId: Long? = null
) : SessionBase() {
    // No-argument form opens the e-Paper offer without the masthead
    constructor() : this("e-Paper", false)

    /**
     * Unlike the controller route, this template carries showMastHead and has no paywall flag.
     */
    override fun getName(): String = "dbapp://subscription/offer?source={source}&showMastHead={showMastHead}&contentId={contentId}&planId={planId}"
    override fun getCache(): i_2<*> = serializer()
}
