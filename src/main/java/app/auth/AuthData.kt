package app.auth

import com.valbeto.libraries.core.network.authentication.models.CountryData

/**
 * Authentication tokens and user identifiers.
 */
data class AuthData(
    val authToken: String?,
    val refreshToken: String?,
    val userId: String?,
    val userProfileId: String?,
    val country: CountryData?
)
