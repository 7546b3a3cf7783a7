/*
 * VIDEO is the only constant, so every value is VIDEO.
 */
package app.clicks

/**
 * The kind of media a feed card's preview tap opens (MediaPreviewClicked); the feed cards send VIDEO.
 */
enum class MediaType {
    VIDEO,
}
