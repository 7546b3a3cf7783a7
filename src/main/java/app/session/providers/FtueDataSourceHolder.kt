package app.session.providers

import ftue.FtueManager

/**
 * Holds one FtueManager so it can be passed as a single dependency.
 */
class FtueDataSourceHolder(
    val ftueLocalDataSource: FtueManager
)
