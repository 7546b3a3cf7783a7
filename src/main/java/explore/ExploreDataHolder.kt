package explore

import exploredata.ExploreDao

/**
 * Only holds the explore DAO for callers to read.
 */
class ExploreDataHolder(val exploreDataDao: ExploreDao)
