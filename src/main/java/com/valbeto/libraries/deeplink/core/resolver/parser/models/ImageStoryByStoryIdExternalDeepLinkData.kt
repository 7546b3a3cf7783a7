/*
 * Payload naming one image story; imageStoryId has no default, so it's required.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class ImageStoryByStoryIdExternalDeepLinkData(
    val imageStoryId: Long
)
