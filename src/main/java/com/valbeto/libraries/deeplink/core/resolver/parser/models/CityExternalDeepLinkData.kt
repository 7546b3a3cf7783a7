/*
 * Flags for an external city selection deep link; absent fields become false, though explicit
 * nulls stay null except isOnboarding.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class CityExternalDeepLinkData(
    val skippable: Boolean? = false,
    val pageHeadEnable: Boolean? = false,
    val showAlertOnExitWithoutSave: Boolean? = false,
    val showLocationPermissionDialog: Boolean? = false,
    val isOnboarding: Boolean = false,
)
