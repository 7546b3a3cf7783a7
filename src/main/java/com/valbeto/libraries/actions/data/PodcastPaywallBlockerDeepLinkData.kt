/*
 * Holds the texts and content details of a podcast subscription blocker deep link. getName gives
 * its URI template and getCache gives its generated serializer, in the same way as
 * PodcastMiniDeepLinkData.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class PodcastPaywallBlockerDeepLinkData(
    val source: String,

    val header: String,
    val subHead: String? = null,
    val premiumText: String? = null,
    val dismissText: String? = null,
    val blockerCtaType: String ? = null,


    val contentType: String? = null,
    val contentId: Long? = null,

     val articleLockType: String? = null,

    val duration: Long? = null

    ) : SessionBase() {

    /**
     * Placeholders use the property names, but contentId comes before contentType here, which
     * differs from the constructor order. source and header are the only properties that have no
     * default.
     */
    override fun getName():String =
        "dbapp://podcast/subscription/blocker/?source={source}&header={header}&subHead={subHead}&premiumText={premiumText}&dismissText={dismissText}&blockerCtaType={blockerCtaType}&contentId={contentId}&contentType={contentType}&articleLockType={articleLockType}&duration={duration}"

    override fun getCache(): i_2<*> = serializer()

}
