/*
 * Wraps the category preference DAO with no further behaviour.
 */
package app.database

class CategoryPreferenceStore(val categoryPreferenceDao: CategoryPreferenceDao)
