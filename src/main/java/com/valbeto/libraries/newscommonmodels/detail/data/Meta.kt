/*
 * Defaults to not-from-preview and no slug color, and carries no serialization annotation.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import app.color.HexColor

data class Meta(
    val isFromPreview: Boolean = false,
    val slugColor: HexColor? = null
)
