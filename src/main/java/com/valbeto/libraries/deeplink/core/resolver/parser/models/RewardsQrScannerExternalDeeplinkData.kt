/*
 * Empty payload used by RewardsQrInfoUri; the transient Unit is never encoded or decoded.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RewardsQrScannerExternalDeeplinkData(@Transient val unit: Unit = Unit)
