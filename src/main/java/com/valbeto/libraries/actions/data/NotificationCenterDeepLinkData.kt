/*
 * Describes a deep link to the notification center that carries one source string, with its URI
 * pattern and generated serializer supplied through SessionBase overrides.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
class NotificationCenterDeepLinkData(val source: String) : SessionBase() {

    override fun getName() = "dbapp://notification/notificationcenter/?source={source}"

    override fun getCache() = serializer()

    override fun toString(): String {
        return "NotificationCenterDeepLinkData(source=$source)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two links are equal exactly when their source strings are equal.
        return other is NotificationCenterDeepLinkData && source == other.source
    }

    override fun hashCode(): Int = source.hashCode()
}
