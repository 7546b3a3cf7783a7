/*
 * Keys for partial item updates; each constant names one kind of change that is matched against a
 * holder's supportedKeys.
 */
package app.screen3

/**
 * What changed in a list item; a payload names it as its key and a view holder lists the keys it
 * can rebind in place.
 */
enum class EventType {
    NEWS_FEED_ITEM_CHANGED,
    NEWS_DETAIL_HEADER_CHANGED,
    VIDEO_STATE_CHANGED,
    FEEDBACK_STATE_CHANGED,
    ICONS_WIDGET_ITEM_CHANGED,
    SCORE_FEED_ITEM_CHANGED,
    ELECTION_FACES_ITEM_CHANGED,
    MARKET_WIDGET_ITEM_CHANGED,
}
