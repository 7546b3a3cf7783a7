/*
 * A notification row in the news feed.
 */
package cyvonia

data class NotificationNewsFeedItem(
    val ntid: String,
    val description: String,
    val imageUrl: String?,
    val landingLink: String,
    val sentTime: Long,
    val notifType: String,
    val selected: Boolean,
) {
    /**
     * Declared outside the constructor, so copy, equals and hashCode ignore it.
     */
    var notifTag: String? = null
}
