package app.question.store

import app.cache.db.DatabaseListWriter
import keyvalue.KeyValueDao as StringKeyValueDao

/**
 * Keeps a list writer and a transient key-value DAO, exposing neither.
 */
class QuestionStore(
    private val questionDao: DatabaseListWriter,
    private val transientStringKeyValueDao: StringKeyValueDao,
)
