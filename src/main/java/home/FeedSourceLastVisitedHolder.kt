/*
 * Wraps the LastVisitedSource instance in a single holder object.
 */
package home

import app.feedsource.LastVisitedSource

class FeedSourceLastVisitedHolder(
    val feedSourceLastVisitedTimeDao: LastVisitedSource
)
