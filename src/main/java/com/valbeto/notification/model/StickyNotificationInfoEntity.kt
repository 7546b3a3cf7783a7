package com.valbeto.notification.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A sticky notification as stored; sentTime is the server time, time the local time.
 */
@Entity(tableName = "sticky_notification_info")
data class StickyNotificationInfoEntity(

    @JvmField
    @PrimaryKey(autoGenerate = true)
    val autoId: Long,

    @JvmField
    val ntId: String?,

    @JvmField
    val title: String?,

    @JvmField
    val desc: String?,

    @JvmField
    val contentCategory: String?,

    @JvmField
    @ColumnInfo(name = "img_url")
    val imgUrl: String?,

    @JvmField
    val link: String?,

    @JvmField
    val sentTime: Long,

    @JvmField
    val time: Long,

    @JvmField
    val notificationId: Int,

    @JvmField
    val osCh: String?,

    @JvmField
    @ColumnInfo(name = "branch_deeplink")
    val branchDeeplink: String?,

    @JvmField
    val contentId: String?,
)
