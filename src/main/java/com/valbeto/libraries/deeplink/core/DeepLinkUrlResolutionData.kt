/*
 * Serializable wrapper that carries exactly one DeepLink value as its only field.
 */
package com.valbeto.libraries.deeplink.core

import kotlinx.serialization.Serializable
import app.deeplink6.DeepLink

@Serializable
data class DeepLinkUrlResolutionData(val link: DeepLink)
