/*
 * Groups four strings: brand name, title, message and image URL.
 */
package app.location.model

data class NotificationAutoStartInfo(
    val brandName: String,
    val title: String,
    val msg: String,
    val imgUrl: String,
)
