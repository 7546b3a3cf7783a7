/*
 * Lists the places an action's URL can open, with the JSON name each one has.
 */
package com.valbeto.libraries.actions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where an action's URL opens; serialized by its lower-case name ("app_native", ...). An unknown
 * target is UNKNOWN.
 */
@Serializable
enum class ActionTarget {
    /**
     * JSON holds these serial names, not the constant names, so renaming a constant leaves the
     * format unchanged while editing a name changes it.
     */
    @SerialName("unknown")
    UNKNOWN,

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
