/*
 * Serializable payload of app, auth and user details, plus custom ad parameters.
 */
package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has no default, so decoding fails when any of these snake_case keys is missing.
 */
@Serializable
data class WebUserData(
    @SerialName("db_id") val dbId: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("app_version_code") val appVersionCode: String,
    @SerialName("app_platform") val appPlatform: String,
    @SerialName("auth_token") val authToken: String,
    @SerialName("user") val user: UserData,
    @SerialName("ad_custom_params") val adCustomParams: Map<String, String>,
)
