/*
 * Bundles four dependencies in one holder; the feedback builder is a dagger Lazy, so it is only
 * built on its first get().
 */
package app.feedback5

import app.auth4.PreferenceReader
import dagger.Lazy

class ProfileDataSources(
    val authUidProvider: PreferenceReader,
    val appInfo: app.base.AppInfo2,
    val feedbackHandler: Lazy<app.feedback.FeedbackIntentBuilder>,
    val deviceInfoDataSource: device.identity.DeviceIdProvider,
)
