/*
 * Wraps a BookmarkFeedApi in a public read-only property and does nothing more.
 */
package app.bookmark.api

class BookmarkApiRepository(val bookmarkFeedApi: BookmarkFeedApi)
