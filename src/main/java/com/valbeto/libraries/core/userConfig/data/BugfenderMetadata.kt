/*
 * Both fields default to null, so decoding accepts a missing level or modules list.
 */
package com.valbeto.libraries.core.userConfig.data

import kotlinx.serialization.Serializable

@Serializable
data class BugfenderMetadata(
    val level: String? = null,
    val modules: List<String>? = null,
)
