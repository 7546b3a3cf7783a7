/*
 * Holds an image story id and a source. getName returns a URI template with a braced placeholder
 * for each, and getCache returns the generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class ImageStoryByStoryIdDeepLinkData(val imageStoryId: Long, val source: String) :
    SessionBase() {

    override fun getName(): String {
        return "dbapp://imagestory/bystoryid/?source={source}&imageStoryId={imageStoryId}"
    }

    override fun getCache(): i_2<ImageStoryByStoryIdDeepLinkData> {
        return serializer()
    }
}
