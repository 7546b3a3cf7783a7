/*
 * Every field defaults to null, so missing JSON keys still decode; subscription status is read
 * from the key ss.
 */
package com.valbeto.features.userprofile.data.sources.remote

import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileDTO(
    val dob: String? = null,
    @SerialName("gender")
    val gender: String? = null,
    @SerialName("ss")
    val subscriptionStatus: UserProfileSubscriptionStatusDTO? = null,
    @SerialName("config")
    val userConfig: UserConfigResponseDTO? = null
)
