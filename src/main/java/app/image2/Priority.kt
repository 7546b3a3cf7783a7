/*
 * Three priorities, with NORMAL between HIGH and LOW.
 */
package app.image2

/** The app's load priority of an image request; GlideImageLoader maps it to Glide's. */
enum class Priority {
    HIGH,
    NORMAL,
    LOW,
}
