/*
 * Serializable request payload with one field, the story identifier string.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class VideoSubscriptionRequestDTO(val storyId: String)
