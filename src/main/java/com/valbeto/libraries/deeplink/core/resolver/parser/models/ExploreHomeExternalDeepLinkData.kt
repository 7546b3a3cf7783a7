/*
 * Holds an empty explore-home payload; its transient Unit field leaves nothing to encode, so it
 * serializes as an empty object.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ExploreHomeExternalDeepLinkData {

    override fun toString(): String {
        return "ExploreHomeExternalDeepLinkData(unit=$unit)"
    }

    /**
     * Always ends true for two instances of this class, because both unit fields refer to the same
     * Unit object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreHomeExternalDeepLinkData) return false

        val otherUnit = other.unit

        if (unit != otherUnit) return false

        return true
    }

    @Transient
    private val unit = Unit

    override fun hashCode(): Int {
        return unit.hashCode()
    }
}
