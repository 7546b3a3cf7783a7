/*
 * Groups app info, an auth uid reader and a lazily resolved feedback handler.
 */
package feedback

import app.auth4.PreferenceReader
import app.base.AppInfo2

class FeedbackParams(val appInfo: AppInfo2, val authUidProvider: PreferenceReader, val feedbackHandler: dagger.Lazy<*>)
