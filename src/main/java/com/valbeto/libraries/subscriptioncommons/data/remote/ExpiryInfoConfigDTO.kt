/*
 * A serializable header with its list of CtaDTO entries; kotlinx decoding requires both fields.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable data class ExpiryInfoConfigDTO(val header: String, val cta: List<CtaDTO>)
