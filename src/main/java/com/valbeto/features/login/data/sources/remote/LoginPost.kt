/*
 * Serializable login request body whose uuid and deviceDetails properties use the short JSON keys
 * uu and dd; md keeps its own name.
 */
package com.valbeto.features.login.data.sources.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LoginPost(val md: String,
                @SerialName("uu")
                val uuid: String,
                @SerialName("dd")
                val deviceDetails: String?)
