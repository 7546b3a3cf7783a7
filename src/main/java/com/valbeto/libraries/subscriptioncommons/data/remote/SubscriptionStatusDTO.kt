/*
 * Status payload nesting several other DTOs, all decoded together.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

/**
 * Only subsData is required; every other section decodes as null when absent.
 */
@Serializable
data class SubscriptionStatusDTO(
    val subsData: SubsDataDTO,
    val subsIntroConfig: SubsIntroConfigDTO? = null,
    val nudge: NudgeDTO? = null,
    val expiryInfoConfig: ExpiryInfoConfigDTO? = null,
    val subscribedUserConfig: SubscribedUserConfigDTO? = null,
)
