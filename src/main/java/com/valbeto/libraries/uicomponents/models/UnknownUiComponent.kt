package com.valbeto.libraries.uicomponents.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.uicomponents.models.ValueModel

/**
 * Used in case of unknown/ or not implemented UI Component type
 */
@Serializable
@SerialName("unknown")
data class UnknownUiComponent(
    @SerialName("uiComponentIntType")
    override val index: Int = 0,
    @SerialName("uiComponentIntSubType")
    override val optionalIndex: Int? = null
) : ValueModel
