package app.bookmark.paging

import app.keyvalue.StringKeyValueDao

/**
 * Wraps a string key-value DAO and exposes no members of its own.
 */
class StringKeyValueHolder(
    private val stringKeyValueDao: StringKeyValueDao,
)
