/*
 * Serializable data class pairing an msisdn with an otp, both required non-null strings.
 */
package com.valbeto.features.login.data.sources.remote

import kotlinx.serialization.Serializable

@Serializable
data class OTPVerificationData(val msisdn: String, val otp: String)
