package com.valbeto.libraries.core.network.authentication.data.remotedatasource

import com.valbeto.libraries.core.network.authentication.models.CountryData
import kotlinx.serialization.Serializable

/**
 * The tokens and ids of the auth call: sent with the previous token, refresh token and ids to
 * refresh them, and answered with the new ones (a guest call sends none).
 */
@Serializable
data class AuthApiDTO(
    val authToken: String? = null,
    val refreshToken: String? = null,
    val userId: String? = null,
    val userProfileId: String? = null,
    val country: CountryData? = null,
)
