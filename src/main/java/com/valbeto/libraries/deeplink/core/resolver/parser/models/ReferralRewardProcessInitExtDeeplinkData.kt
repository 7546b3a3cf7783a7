/*
 * Serializable referral payload; all three identifiers default to null, so input may omit any.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class ReferralRewardProcessInitExtDeeplinkData(
    val msisdn: String? = null,
    val userId: String? = null,
    val deviceId: String? = null,
)
