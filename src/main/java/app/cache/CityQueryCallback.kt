/*
 * Has two constants only; their ordinals follow declaration order, with ADD at 0 and REMOVE at 1.
 */
package app.cache

/**
 * Kind of a bookmark request: adding or removing the bookmark.
 */
enum class CityQueryCallback {
    ADD,
    REMOVE,
}
