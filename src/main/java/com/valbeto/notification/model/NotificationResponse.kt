package com.valbeto.notification.model

/**
 * The JSON push payload ("jsonData" of a data message). Its keys are those NotificationInfo is
 * serialized under (ntid, desc, img, link, layoutType, sentTime, osCh, mkup, bgColor ...), so the
 * payload decodes as a NotificationInfo.
 */
typealias NotificationResponse = NotificationInfo

/** The notification to show for a decoded payload: a copy, so the decoded value stays as received. */
fun NotificationResponse.toNotificationInfo(): NotificationInfo = copy()
