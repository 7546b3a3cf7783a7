/*
 * Holds the activities-count API service and has no behaviour of its own.
 */
package activitiescount

class ActivitiesCountRepository(
    val activitiesCountApiService: ActivitiesCountApi,
)
