package com.valbeto.libraries.markupprocessor.markup.models

import com.valbeto.libraries.markupprocessor.markup.models.Markup as Markup2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "hyperlink" is the type tag; target falls back to EXTERNAL_WEB when absent.
 */
@Serializable
@SerialName("hyperlink")
public data class HyperlinkMarkup(
    override val start: Int,
    override val end: Int,
    val url: String,
    val target: Target = Target.EXTERNAL_WEB,
) : Markup2 {

    /**
     * Values are written by constant name, so renaming one changes the serialized form.
     */
    @Serializable
    public enum class Target {
        EXTERNAL_WEB,
        INTERNAL_WEB,
        APP_LINK,
        WEB_INTENT,
        FRAGMENT,
        LINK_WEB
    }
}
