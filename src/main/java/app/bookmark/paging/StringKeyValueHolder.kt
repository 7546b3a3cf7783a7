/*
 * Holds one key-value DAO and hands the same instance out through dao.
 */
package app.bookmark.paging

import keyvalue.KeyValueDao as StringKeyValueDao

class StringKeyValueHolder(
    private val stringKeyValueDao: StringKeyValueDao,
) {
    val dao: StringKeyValueDao get() = stringKeyValueDao
}
