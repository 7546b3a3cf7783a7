/*
 * Marks the range start to end as a link to url, serialized under the type name "hyperlink", with
 * a target kind that defaults to EXTERNAL_WEB when the payload omits it.
 */
package com.valbeto.libraries.markupprocessor.markup.models

import com.valbeto.libraries.markupprocessor.markup.models.Markup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hyperlink")
public data class HyperlinkMarkup(
    override val start: Int,
    override val end: Int,
    val url: String,
    val target: Target = Target.EXTERNAL_WEB,
) : Markup {

    /**
     * Values are written by their serial names, the link targets the payload names.
     */
    @Serializable
    public enum class Target {
        /**
         * Changing a serial name here stops existing payloads from decoding, while the constant
         * names can change without touching the format.
         */
        @SerialName("app_native")
        APP_NATIVE,
        @SerialName("app_web")
        APP_WEB,
        @SerialName("pdf")
        PDF,
        @SerialName("external_web")
        EXTERNAL_WEB,
        @SerialName("app_internal_web_view")
        APP_INTERNAL_WEB_VIEW,
    }
}
