/*
 * Carries the optional filter and title for a magazine deep link, with value equality over both
 * fields; either may be absent from the input and then stays null.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
internal class EpaperMagazineControllerExternalDeepLinkData(
    val filter: String? = null,
    val title: String? = null,
) {
    override fun toString(): String {
        return "EpaperMagazineControllerExternalDeepLinkData(filter=$filter, title=$title)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpaperMagazineControllerExternalDeepLinkData) return false

        if (filter != other.filter) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with multiplier 31, counting null as 0; for example, a null
        // filter and a title hashing to h give 31*0 + h = h.
        var result = filter?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }
}
