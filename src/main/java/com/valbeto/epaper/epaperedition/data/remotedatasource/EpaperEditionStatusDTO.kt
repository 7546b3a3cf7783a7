/*
 * Groups the subscription data found under an edition response's ss key, built from shared
 * subscription-commons DTOs.
 */
package com.valbeto.epaper.epaperedition.data.remotedatasource

import com.valbeto.libraries.subscriptioncommons.data.remote.ExpiryInfoConfigDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.NudgeDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubsDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubsIntroConfigDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscribedUserConfigDTO

import kotlinx.serialization.Serializable

/**
 * subsData has no default, so it must be present for decoding to succeed; the intro, nudge, expiry
 * and subscribed-user configs become null when absent.
 */
@Serializable
data class EpaperEditionStatusDTO(
    val subsData: SubsDataDTO,
    val subsIntroConfig: SubsIntroConfigDTO? = null,
    val nudge: NudgeDTO? = null,
    val expiryInfoConfig: ExpiryInfoConfigDTO? = null,
    val subscribedUserConfig: SubscribedUserConfigDTO? = null,
)
