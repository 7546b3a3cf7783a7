/*
 * A kotlinx-serializable pair of required strings, used as the element type of every cta list.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class CtaDTO(val text: String, val type: String)
