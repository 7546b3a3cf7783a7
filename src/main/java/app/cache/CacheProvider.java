/*
 * Lazily builds one shared BookmarkDelegate in BookmarkDelegate.instance. It checks for null
 * before and after locking this provider, so concurrent first calls create it once. Only the first
 * creating call's Context is used; later callers' contexts are ignored.
 */
package app.cache;

import android.content.Context;

public final class CacheProvider {
    public final BookmarkDelegate getInstance(Context context) {
        BookmarkDelegate bookmarkDelegate = BookmarkDelegate.instance;
        if (bookmarkDelegate == null) {
            synchronized (this) {
                bookmarkDelegate = BookmarkDelegate.instance;
                if (bookmarkDelegate == null) {
                    bookmarkDelegate = new BookmarkDelegate(context);
                    BookmarkDelegate.instance = bookmarkDelegate;
                }
            }
        }
        return bookmarkDelegate;
    }
}
