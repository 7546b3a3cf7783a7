/*
 * Empty serializable class with no properties, so its serialized form carries no fields.
 */
package com.valbeto.features.login.data.sources.remote

import kotlinx.serialization.Serializable

@Serializable
class LoginDTO
