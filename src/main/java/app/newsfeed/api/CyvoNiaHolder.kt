/*
 * Carries one NewsFeedApi, exposed as notificationNewsFeedApi, as a single dependency.
 */
package app.newsfeed.api

class CyvoNiaHolder(
    val notificationNewsFeedApi: NewsFeedApi,
)
