/*
 * Describes a deep link to the autostart settings screen that carries one source string.
 * SessionBase overrides supply its URI pattern and generated serializer, and the companion
 * rebuilds an instance from a navigation Bundle. Equality, hashing and text form depend only on
 * source.
 */
package com.valbeto.libraries.actions.data

import android.os.Bundle
import bundle.BundleDecoder
import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
class NotificationAutoStartDeepLinkData(val source: String) : SessionBase() {

    /**
     * The {source} placeholder has the same name as the constructor property it stands for.
     */
    override fun getName() = "dbapp://settings/autostart/?source={source}"

    override fun getCache() = serializer()

    override fun toString(): String {
        return "NotificationAutoStartDeepLinkData(source=$source)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so the is check accepts only this exact type.
        return other is NotificationAutoStartDeepLinkData && source == other.source
    }

    override fun hashCode(): Int = source.hashCode()

    companion object {
        /** The sheet's arguments read back from its destination (androidx navArgs calls this). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationAutoStartDeepLinkData = serializer().deserialize(BundleDecoder(bundle))
    }
}
