/*
 * The constants hold no values; callers branch on which one is passed.
 */
package model

/** Which id a video detail list is requested by: a place (srcVideoId) or a tag (widgetId). */
enum class DetailType {
    PLACE_VIDEO_LIST,
    TAG_VIDEO_LIST,
}
