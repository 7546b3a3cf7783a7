/*
 * Serializable user snapshot. Its JSON keys are snake_case names set through SerialName, so
 * renaming the properties keeps the wire format.
 */
package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserData(
    @SerialName("unique_id") val uniqueId: String,
    @SerialName("is_signed_in") val isSignedIn: Boolean,
    @SerialName("phone_number") val phoneNumber: String
)
