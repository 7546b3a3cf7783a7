/*
 * Serializes as an empty object; the transient Unit only fills the data class constructor.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RewardsQrInfoExternalDeeplinkData(@Transient val unit: Unit = Unit)
