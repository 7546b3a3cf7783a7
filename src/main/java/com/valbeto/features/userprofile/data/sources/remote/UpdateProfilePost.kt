/*
 * Request body for a profile update carrying date of birth and gender, either of which may be
 * null.
 */
package com.valbeto.features.userprofile.data.sources.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdateProfilePost(
    @SerialName("dob")
    val dob: String?,
    @SerialName("gender")
    val gender: String?
)
