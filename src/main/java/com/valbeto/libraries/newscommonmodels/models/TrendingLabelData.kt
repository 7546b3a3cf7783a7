/*
 * Label with required text and an optional colour string; unlike Tag, it is not marked
 * serializable.
 */
package com.valbeto.libraries.newscommonmodels.models

public data class TrendingLabelData(
    public val text: String,
    public val color: String? = null,
)
