package app.di

import android.content.Context
import app.bookmark.BookmarkData
import app.screen3.ScreenInfo

/**
 * Holds the context and screen info shared by the providers built from it.
 */
class ScreenContext(
    val context: Context,
    val screenInfo: ScreenInfo,
) {
    // The extra argument is accepted but not used.
    constructor(
        context: Context,
        screenInfo: ScreenInfo,
        bookmarkData: BookmarkData?,
    ) : this(context, screenInfo)
}
