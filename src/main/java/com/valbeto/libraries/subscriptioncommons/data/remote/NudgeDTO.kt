/*
 * A serializable header and subHead with a CtaDTO list; decoding fails if any field is missing.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable data class NudgeDTO(val header: String, val subHead: String, val cta: List<CtaDTO>)
