/*
 * Serializable data class with two required strings, at and uid, whose JSON keys match their
 * property names.
 */
package com.valbeto.features.login.data.sources.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OTPVerificationDTO(
    @SerialName("at")val at: String,
    @SerialName("uid")val uid: String)
