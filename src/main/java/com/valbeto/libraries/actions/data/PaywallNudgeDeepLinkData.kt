/*
 * Serializable payload for the news feed paywall nudge route: getName returns a URI template with
 * one brace placeholder for each property, and getCache returns the generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class PaywallNudgeDeepLinkData(
    val source: String,
    val header: String,
    val subHead: String? = null,
    val premiumText: String? = null,
    val dismissText: String? = null,
    val contentType: String? = null,
    val contentId: Long? = null,
    val articleLockType: String? = null,
) : SessionBase() {


    override fun getName(): String {
        return "dbapp://newsfeed/detail/nudge/?source={source}&header={header}&subHead={subHead}&premiumText={premiumText}&dismissText={dismissText}&contentId={contentId}&contentType={contentType}&articleLockType={articleLockType}"
    }

    override fun getCache(): i_2<PaywallNudgeDeepLinkData> {
        return serializer()
    }
}
