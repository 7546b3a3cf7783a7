/*
 * Holds the arguments of a podcast mini deep link as a serializable data class. getName returns
 * the link's URI template, and getCache returns the serializer that the Serializable plugin
 * generates for this class.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class PodcastMiniDeepLinkData(
    val source: String,
    val storyId: Long,
    val shareUri: String? = null,
    val catDisplayName: String? = null,
    val title: String? = null,
    val slug: String? = null,
    val thumbUrl: String? = null,
    val podcastUrl: String,
    val categoryColor: String? = null,
    val duration: Long? = null,
    val subSource: String? = null,
    val bpAttributionData: String? = null,
) : SessionBase() {

    /**
     * Each braced placeholder has the name of a constructor property. source, storyId and
     * podcastUrl are the only properties without defaults, and every other one defaults to null.
     */
    override fun getName():String =
        "dbapp://podcast/mini/?source={source}&storyId={storyId}&shareUri={shareUri}&catDisplayName={catDisplayName}&title={title}&slug={slug}&thumbUrl={thumbUrl}&podcastUrl={podcastUrl}&categoryColor={categoryColor}&duration={duration}&subSource={subSource}&bpAttributionData={bpAttributionData}"

    override fun getCache(): i_2<*> = serializer()

}
