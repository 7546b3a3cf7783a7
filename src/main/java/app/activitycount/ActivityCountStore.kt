/*
 * Keeps an ActivitiesCountsDao passed in at construction; no methods are declared.
 */
package app.activitycount

import app.activities.data.ActivitiesCountsDao

class ActivityCountStore(
    private val activityCountDao: ActivitiesCountsDao,
)
