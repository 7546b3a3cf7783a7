/*
 * Pairs a local and a remote activity-count source; it has no behaviour of its own.
 */
package app.activities2

import app.activities.ActivitiesCountsRepository

class ActivitiesCountRepository(
    val activitiesCountLocalDataSource: ActivitiesCountsRepository,
    val activitiesCountRemoteDataSource: activitiescount.ActivitiesCountRepository
)
