package app.rating2

import app.auth4.PreferenceReader
import app.base.AppInfo2
import lazyfactory.LazyFactory
import provider.Provider
import rating.InAppRatingMapper

/**
 * Holds the providers and app info for in-app rating; the rating state is built lazily through
 * LazyFactory rather than at construction.
 */
class RatingConfig(
    val appRatingSharedPreferences: Provider,
    val feedbackHandler: Provider,
    val authUidProvider: PreferenceReader,
    val appInfo: AppInfo2,
) {
    val lazyRatingState =
        LazyFactory.create(InAppRatingMapper(8))
}
