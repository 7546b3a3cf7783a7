package app.startup2

import home.FeedSourceLastVisitedHolder

/**
 * Has no members; it only keeps the feed source last-visited holder it is given.
 */
class LoginDataResetRepository(val loginDataResetLocalDataSource: FeedSourceLastVisitedHolder) {


}
