/*
 * Holds an empty deep-link payload: its only field is transient, so it serializes as an empty
 * object and every instance compares equal to every other.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class EpaperHomeExternalDeepLinkData {

    override fun toString(): String {
        return "EpaperHomeExternalDeepLinkData(unit=$unit)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpaperHomeExternalDeepLinkData) return false

        val otherUnit = other.unit

        if (unit != otherUnit) return false

        return true
    }

    /**
     * Transient keeps this out of the encoded form, and since Unit is a single shared object,
     * equals and hashCode give the same result for all instances.
     */
    @Transient
    private val unit = Unit

    override fun hashCode(): Int {
        return unit.hashCode()
    }
}
