/*
 * Holds the video URL and loading text carried by a deep link as a serializable value that is
 * compared and hashed by both fields.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

/**
 * The hash is 31 times the videoUrl hash plus the loadingText hash, so equal instances always hash
 * equally.
 */
@Serializable
class MiraRixExternalDeepLinkData(
    val videoUrl: String,
    val loadingText: String,
) { override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is MiraRixExternalDeepLinkData) return false; if (videoUrl != other.videoUrl) return false; if (loadingText != other.loadingText) return false; return true };override fun hashCode(): Int { var result = videoUrl.hashCode(); result = 31 * result + loadingText.hashCode(); return result };override fun toString(): String { return "MiraRixExternalDeepLinkData(videoUrl=$videoUrl, loadingText=$loadingText)" }
}
