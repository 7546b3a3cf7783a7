/*
 * Describes a deep link to the notification permission prompt that carries a source string and an
 * onboarding flag. SessionBase overrides supply its URI pattern and generated serializer, and the
 * companion decodes an instance from a navigation Bundle. Both fields take part in equality,
 * hashing and text form.
 */
package com.valbeto.libraries.actions.data

import android.os.Bundle
import bundle.BundleDecoder
import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
class NotificationPermissionPromptDeepLinkData(
    val source: String,
    val onBoardCompleted: Boolean = true,
) : SessionBase() {

    /**
     * Both placeholders are named after constructor properties, and the query lists
     * onBoardCompleted before source.
     */
    override fun getName() = "dbapp://permission/notification/prompt/?onBoardCompleted={onBoardCompleted}&source={source}"

    override fun getCache() = serializer()

    override fun hashCode(): Int {
        var result = source.hashCode()
        // Combines the two field hashes with the multiplier 31; for example, a source hash h with
        // a flag of true gives 31*h + 1231.
        result = 31 * result + onBoardCompleted.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationPermissionPromptDeepLinkData) return false
        return source == other.source && onBoardCompleted == other.onBoardCompleted
    }

    override fun toString(): String {
        return "NotificationPermissionPromptDeepLinkData(source=$source, onBoardCompleted=$onBoardCompleted)"
    }

    companion object {
        /** The screen's arguments read back from its destination (androidx navArgs calls this). */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationPermissionPromptDeepLinkData = serializer().deserialize(BundleDecoder(bundle))
    }
}
