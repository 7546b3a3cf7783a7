package app.bookmark2

/**
 * Retrofit service of the bookmark count; BookmarkCountHolder carries it, no caller reads it yet.
 */
interface BookmarkCountApi
