/*
 * Holds the user profile subscription status decoded with kotlinx.serialization, carrying a
 * success flag plus optional message and subscription sections.
 */
package com.valbeto.features.userprofile.data.sources.remote

import com.valbeto.libraries.subscriptioncommons.data.remote.ExpiryInfoConfigDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.NudgeDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubsDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubsIntroConfigDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscribedUserConfigDTO

import kotlinx.serialization.Serializable

/**
 * Decoding fails if success is missing, since it has no default; every other field may be absent
 * or null and then stays null.
 */
@Serializable
data class UserProfileSubscriptionStatusDTO(
    val success: Boolean,
    val message: String? = null,
    val subsData: SubsDataDTO? = null,
    val subsIntroConfig: SubsIntroConfigDTO? = null,
    val nudge: NudgeDTO? = null,
    val expiryInfoConfig: ExpiryInfoConfigDTO? = null,
    val subscribedUserConfig: SubscribedUserConfigDTO? = null,
)
