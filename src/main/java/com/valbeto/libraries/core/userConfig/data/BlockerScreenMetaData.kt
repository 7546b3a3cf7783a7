/*
 * Blocker-screen text whose fields all default to null, so absent keys still decode.
 */
package com.valbeto.libraries.core.userConfig.data

import kotlinx.serialization.Serializable

@Serializable
data class BlockerScreenMetaData(
    val title: String? = null,
    val description: String? = null,
    val buttonText: String? = null,
)
