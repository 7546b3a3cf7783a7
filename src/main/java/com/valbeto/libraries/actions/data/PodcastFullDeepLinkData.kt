/*
 * Serializable podcast deep-link payload for SessionBase, giving it a URI template and this
 * class's serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

/**
 * Only source, storyId and podcastUrl are required when decoding; omitted optional fields become
 * null.
 */
@Serializable
data class PodcastFullDeepLinkData(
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
    val subSource: String? = null
) : SessionBase() {
    // Deep link URI template; placeholders are filled from the serialized fields
    override fun getName(): String {
        // Each of the eleven properties appears once as a placeholder, spelled exactly as the
        // property name.
        return "dbapp://podcast/full/?source={source}&storyId={storyId}&shareUri={shareUri}" +
                "&catDisplayName={catDisplayName}&title={title}&slug={slug}" +
                "&thumbUrl={thumbUrl}&podcastUrl={podcastUrl}&categoryColor={categoryColor}" +
                "&duration={duration}&subSource={subSource}"
    }

    override fun getCache(): i_2<PodcastFullDeepLinkData> {
        // Returns the serializer that the kotlinx plugin generates for this class.
        return serializer()
    }
}
