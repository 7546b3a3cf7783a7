/*
 * Holds the category preference DAO and has no behaviour of its own.
 */
package app.category

import app.database.CategoryPreferenceDao

class CategoryPreferenceStore(
    val categoryPreferenceDao: CategoryPreferenceDao,
)
