/*
 * Five cache choices; AUTOMATIC is the default in the ImageOptions builder.
 */
package app.image2

/**
 * The app's choice of disk caching for an image load; GlideImageLoader maps it to Glide's.
 */
enum class DiskCacheStrategy {
    NONE,
    ALL,
    DATA,
    RESOURCE,
    AUTOMATIC,
}
