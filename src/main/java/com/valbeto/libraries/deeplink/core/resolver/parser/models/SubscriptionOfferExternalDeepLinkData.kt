/*
 * Payload for SubscriptionOfferControllerUri, where showRenewScreen defaults to false when
 * omitted.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionOfferExternalDeepLinkData(
    val showRenewScreen: Boolean = false
)
