/*
 * Serializable tag name with optional dark and light TagColor values, each null when omitted.
 */
package com.valbeto.libraries.newscommonmodels.models

import kotlinx.serialization.Serializable

@Serializable
public data class Tag(
    public val name: String,
    public val dark: TagColor? = null,
    public val light: TagColor? = null,
)
