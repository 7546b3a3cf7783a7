/*
 * Bundles what rating needs; the rating preferences are read from their provider on first use
 * only.
 */
package app.rating2

import app.auth4.PreferenceReader
import app.base.AppInfo2
import app.rating.AppRatingPreferences
import provider.Provider

class RatingConfig(
    val appRatingSharedPreferences: Provider,
    val feedbackHandler: Provider,
    val authUidProvider: PreferenceReader,
    val appInfo: AppInfo2,
) {
    /**
     * The cast runs at first access and throws if the provider gives another type.
     */
    val lazyRatingState =
        lazy { appRatingSharedPreferences.get() as AppRatingPreferences }
}
