/*
 * Exposes the version name, version code and channel id as read-only values.
 */
package app.base

/**
 * The installed app's identity as the API and image servers want it in their headers ("a-ver-name",
 * "a-ver-code", "cid").
 */
interface AppInfo2 {
    val versionName: String
    val versionCode: Int
    val channelId: Int
}
