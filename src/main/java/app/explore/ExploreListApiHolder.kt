package app.explore

import exploreapi.ExploreService as FeedLoadResult

/**
 * Holds the FeedLoadResult passed in at construction; the reference cannot be reassigned.
 */
class ExploreListApiHolder(val exploreListApi: FeedLoadResult)
