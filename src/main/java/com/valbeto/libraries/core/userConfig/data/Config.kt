/*
 * Declares four record types that kotlinx.serialization can encode, each a ConfigEntry, grouped
 * inside Config. Every one stores its current-session switch under the serialized key currSess and
 * keeps it as its only var, so the switch can be changed after decoding.
 */
package com.valbeto.libraries.core.userConfig.data

import configs.ConfigEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Config {

    /**
     * When currSess or metadata is absent from the input, decoding fills in false and null.
     */
    @Serializable
    data class ExtendedOpenConfig(
        val name: String,
        val value: String,
        @SerialName("currSess")
        var shouldApplyInCurrentSession: Boolean = false,
        val metadata: String? = null,
    ) : ConfigEntry()

    @Serializable
    data class Flag(
        val name: String,
        val value: Boolean,
        @SerialName("currSess")
        var shouldApplyInCurrentSession: Boolean = false,
        val metadata: String? = null,
    ) : ConfigEntry()

    /**
     * Unlike Flag and ExtendedOpenConfig, this has no metadata field and instead carries a
     * startVer and endVer pair plus a list of apis.
     */
    @Serializable
    data class Header(
        val name: String,
        val startVer: Int,
        val endVer: Int,
        val apis: List<String>,
        val value: String,
        @SerialName("currSess")
        var shouldApplyInCurrentSession: Boolean = false,
    ) : ConfigEntry()

    @Serializable
    data class TweakDTO(
        val name: String,
        val startVer: Int,
        val endVer: Int,
        @SerialName("default")
        val default: String,
        @SerialName("currSess")
        var shouldApplyInCurrentSession: Boolean = false,
    ) : ConfigEntry()
}
