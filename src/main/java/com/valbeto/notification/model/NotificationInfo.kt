/*
 * Describes one notification as a single record that can be decoded from a JSON payload, kept as a
 * Room row in notification_info and passed between Android components as a Parcelable. The
 * @SerialName keys map the payload's short JSON names, such as ntid, desc and osCh, onto the
 * Kotlin properties. Every property has a default, so a payload that leaves out a key still
 * decodes.
 */
package com.valbeto.notification.model

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults are evaluated each time an instance is built. A payload without time or
 * deliveredTimestamp therefore gets the clock reading at decode time, while a missing layoutType
 * leaves notificationType at 2 and a missing deliveryTypes leaves "PUSH".
 */
@Entity(tableName = "notification_info")
@Parcelize
@Serializable
data class NotificationInfo(
    @SerialName("ntid")
    var nId: String = "",
    var title: String = "",
    @SerialName("desc")
    var message: String = "",
    var contentCategory: String? = null,
    @SerialName("img")
    var imageUrl: String = "",
    @SerialName("link")
    var localDeepLink: String = "",
    @SerialName("limitCategory")
    val limitCategoryName: String = "",
    val limitCount: Int = 100,
    val dnd: Boolean = true,
    @SerialName("minAppVer")
    var minAppVersion: Int = 1,
    val isVideo: Boolean = false,
    @SerialName("actions")
    val actionList: List<Actions>? = null,
    @SerialName("placeholders")
    val pholders: Placeholders? = null,
    @SerialName("fillers")
    val placeholders: List<Placeholder>? = null,
    @SerialName("layoutType")
    var notificationType: Int = 2,
    @SerialName("sentTime")
    var serverTime: Long = 0,
    var time: Long = System.currentTimeMillis(),
    var notificationId: Int = 0,
    var deleteNtid: String? = null,
    @SerialName("osCh")
    var channelName: String? = null,
    var deliveryTypes: String = "PUSH",
    var branchDeeplink: String? = null,
    var contentId: String? = null,
    var showSilentNotification: Boolean = false,
    @SerialName("clearNT")
    var clearNotificationTray: Boolean = false,
    var syncStatus: Int = 1,
    var deliveredTimestamp: Long = System.currentTimeMillis(),
    val delayedNotificationId: String? = null,
    @SerialName("bannerImg")
    var bannerImageUrl : String? = null,
    @SerialName("mkup")
    var markups: List<Markup>? = null,
    var tag: Tag? = null,
    @SerialName("bgColor")
    var notifBgColor: String? = null,
    /** Who built the notification ("clevertap" for an SDK payload); not stored. */
    var sourceType: String? = null,
    /** The auto-cancel time DBMessagingService gives an SDK payload; not stored. */
    var autoCancelTime: Int = 0,
) : Parcelable
