/*
 * Holds a StringKeyValueHolder and a BookmarkCountHolder; it has no methods.
 */
package app.data2

import app.bookmark.paging.StringKeyValueHolder
import app.bookmark2.BookmarkCountHolder

class BookmarkRepository(
    val localDataSource: StringKeyValueHolder,
    val remoteDataSource: BookmarkCountHolder
)
