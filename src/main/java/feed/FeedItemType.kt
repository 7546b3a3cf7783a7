/*
 * Each constant's value must match the stored string exactly, including case; "generic_card" uses
 * an underscore while the other values are camelCase.
 */
package feed

/**
 * The feed item types the app can show; value is the "type" string of the item in the feed JSON
 * and in the stored feed rows.
 */
enum class FeedItemType(val value: String) {
    STORY("story"),
    WEB_STORY("webStory"),
    VIDEO_LIST("videoList"),
    SECTION_HEADER("sectionHeader"),
    GENERIC_CARD("generic_card"),
    VIDEO_GALLERY("videoGallery"),
    IMAGE_STORY_GALLERY("imageStoryGallery"),
    DIVIDER("divider"),
    SERIES("series"),
    AD("ad"),
    ICONS_WIDGET("iconsWidget"),
    SCORE("score"),
    ELECTION_FACES("electionFaces"),
    MARKET_WATCH("marketWatch"),
}
