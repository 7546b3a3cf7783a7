/*
 * Room table row for social notification-center items, also serializable with
 * kotlinx.serialization, holding text, optional image and icon URLs, a landing link and send time.
 */
package com.valbeto.libraries.appcoredatabase.notificationcenter.social

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * The unique index makes rows with a repeated ntid conflict on insert, while autoId stays the
 * primary key.
 */
@Entity(
    tableName = "notification_center_social",
    indices = [Index(value = ["ntid"], name = "index_notification_center_social", unique = true)]
)
@Serializable
data class NotificationCenterSocialEntity(
    val ntid: String,
    val desc: String,
    val img: String? = null,
    val landingLink: String,
    val contentId: String? = null,
    val sentTime: Long,
    val placeholderList: List<String>? = null,
    val iconUrl: String? = null,
    val nonClickable: Boolean,
    val selected: Boolean = false
) {
    // Declared outside the constructor so it stays out of equals, hashCode and toString
    @PrimaryKey(autoGenerate = true)
    var autoId: Long = 0L
}
