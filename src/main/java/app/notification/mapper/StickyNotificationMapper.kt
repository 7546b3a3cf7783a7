package app.notification.mapper

import app.notification.parcel.StickyNotificationInfo
import com.valbeto.notification.model.StickyNotificationInfoEntity

/**
 * The stored sticky notification as the notification helpers show it. The table keeps no delivery
 * type, so the sticky info carries the default one of a pushed notification ("PUSH"); missing texts
 * become empty.
 */
fun StickyNotificationInfoEntity.toStickyNotificationInfo() = StickyNotificationInfo(
    autoId,
    ntId.orEmpty(),
    title.orEmpty(),
    desc.orEmpty(),
    contentCategory,
    imgUrl,
    link.orEmpty(),
    sentTime,
    time,
    notificationId,
    osCh,
    "PUSH",
    branchDeeplink,
    contentId,
)
