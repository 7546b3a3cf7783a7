package com.valbeto.features.notificationnewsfeed.data

import kotlinx.serialization.Serializable

/**
 * Response of the notification news list (app.newsfeed.api.NewsFeedApi.fetchNews): the time of
 * the latest update and the notification items, newest as the server orders them.
 */
@Serializable
data class NotificationNewsFeedDto(
    val lastUpdated: Long = 0L,
    val items: List<NotificationNewsFeedItemDto> = emptyList(),
)

/**
 * One notification of the list; stored as a NewsFeedNotificationEntity (id -> ntid, title ->
 * description, deeplink -> landing link, publishedAt -> sent time, category -> type).
 */
@Serializable
data class NotificationNewsFeedItemDto(
    val id: String,
    val title: String,
    val imageUrl: String? = null,
    val deeplink: String,
    val publishedAt: Long,
    val category: String,
)
