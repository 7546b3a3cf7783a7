/*
 * Models one widget tab for kotlinx.serialization: chart, footer and each views entry are decoded
 * through ComponentType into ValueModel, while meta, the buttons and the banner use their own
 * serializable types.
 */
package com.valbeto.libraries.widget.widgettypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.uicomponents.models.ComponentType
import app.uicomponents.models.ValueModel

/**
 * Only id has no default, so it is required; the key blueBtnCta fills tallyBlueBtnCta, and a
 * missing views key gives an empty list.
 */
@Serializable
data class WidgetTab(
    val id: String,
    val title: String? = null,
    val meta: WidgetTabMeta? = null,
    val isSelected: Boolean = false,

    @SerialName("chart")
    @Serializable(with = ComponentType::class)
    val chart: ValueModel? = null,

    @SerialName("footer")
    @Serializable(with = ComponentType::class)
    val footer: ValueModel? = null,

    @SerialName("views")
    val views: List<@Serializable(with = ComponentType::class) ValueModel>? = emptyList(),

    @SerialName("bottomBtnCta")
    val bottomBtnCta: BottomBtnCta? = null,

    @SerialName("blueBtnCta")
    val tallyBlueBtnCta: TallyBtnCta? = null,

    @SerialName("banner")
    val banner: Banner? = null,
)
