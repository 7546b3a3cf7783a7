/*
 * Holds a BookmarkCountApi instance in a public read-only property for callers.
 */
package app.bookmark2

class BookmarkCountHolder(
    val bookmarkCountApi: BookmarkCountApi,
)
