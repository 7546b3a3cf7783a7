/*
 * Optional flags carried as the location controller deep link's data.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to false, but an explicit null stays null.
 */
@Serializable
data class LocationControllerExternalDeepLinkData(
  val skippable: Boolean? = false,
  val openCityIfRajyaSelected: Boolean? = false,
  val isOnboarding: Boolean? = false,
)
