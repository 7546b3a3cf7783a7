package app.startup2

import home.FeedSourceLastVisitedHolder

/**
 * Resets the feed source visit times through the last-visited holder it is given.
 */
class LoginDataResetRepository(val loginDataResetLocalDataSource: FeedSourceLastVisitedHolder) {

    /** Marks every feed source as never visited, so each feed loads afresh for the new login. */
    suspend fun loginDataReset() {
        loginDataResetLocalDataSource.feedSourceLastVisitedTimeDao.resetLastVisitedTimes()
    }


}
