package app.explore

import exploreapi.ExploreService

/**
 * Holds the ExploreService passed in at construction; the reference cannot be reassigned.
 */
class ExploreListApiHolder(val exploreListApi: ExploreService)
