/*
 * Serializable request body carrying md and the otp, which is written under the JSON key ot.
 */
package com.valbeto.features.login.data.sources.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OtpVerificationPost(
    val md: String,
    @SerialName("ot")
    val otp: String
)
