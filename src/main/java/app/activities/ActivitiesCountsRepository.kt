/*
 * Wraps an ActivitiesCountsDao as a public property, with no logic of its own.
 */
package app.activities

import app.activities.data.ActivitiesCountsDao

class ActivitiesCountsRepository(
    val activitiesCountsDao: ActivitiesCountsDao,
)
