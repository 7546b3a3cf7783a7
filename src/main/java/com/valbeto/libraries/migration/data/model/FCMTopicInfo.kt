/*
 * Room entity holding a topic, its display name, a subscription flag and a numeric type, with
 * value equality over all four fields.
 */
package com.valbeto.libraries.migration.data.model

import androidx.room.Entity

@Entity
internal class FCMTopicInfo {
    /**
     * Both lateinit fields must be assigned before hashCode, equals or toString is called, or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var topic: String
    lateinit var DisplayName: String
    var isSubscribe = false
    var type = 0

    /**
     * Folds the four fields with factor 31, so objects that are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = topic.hashCode()
        result = result * 31 + DisplayName.hashCode()
        result = result * 31 + isSubscribe.hashCode()
        result = result * 31 + type
        return result
    }

    override fun toString(): String =
        "FCMTopicInfo(topic=$topic, DisplayName=$DisplayName, isSubscribe=$isSubscribe, type=$type)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FCMTopicInfo) return false
        if (topic != other.topic) return false
        if (DisplayName != other.DisplayName) return false
        if (isSubscribe != other.isSubscribe) return false
        return type == other.type
    }
}
