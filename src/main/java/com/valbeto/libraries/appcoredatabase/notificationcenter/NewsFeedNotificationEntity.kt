package com.valbeto.libraries.appcoredatabase.notificationcenter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Entity model for general notifications
 * */

@Entity(
    tableName = "notification_center_news",
    indices = [Index(name = "index_notification_center_news", value = ["ntid"], unique = true)],
)
@Serializable
data class NewsFeedNotificationEntity(
    @ColumnInfo(name = "ntid")
    val ntid: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "image_url")
    val imageUrl: String? = null,
    @ColumnInfo(name = "landing_link")
    val landingLink: String,
    @ColumnInfo(name = "sent_time")
    val sentTime: Long,
    @ColumnInfo(name = "notifType")
    val notifType: String,
    @ColumnInfo(name = "selected")
    val selected: Boolean = false,
) {
    // Kept out of the constructor so it is not part of equals, hashCode or toString
    @PrimaryKey(autoGenerate = true)
    var autoId: Long = 0
}
