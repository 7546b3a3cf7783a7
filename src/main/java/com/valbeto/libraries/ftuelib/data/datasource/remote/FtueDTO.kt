/*
 * Serializable remote record; unlike the Room entity, its nullable screen and session have no
 * defaults.
 */
package com.valbeto.libraries.ftuelib.data.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
class FtueDTO(
    val id: Int,
    val screen: String?,
    val session: Int?
)
