/*
 * One factory class serves several bindings, and the id fixed at construction decides what get
 * returns. Ids 0 and 1 return existing application objects, and ids 2 to 4 construct a new object
 * on every call.
 */
package app.di12

import android.app.Application
import app.analytics.bridge.NewsFeedTransientDataSource2
import app.device.TabletUtils
import app.feedback.FeedbackIntentBuilder
import app.notification4.StickyNotificationScheduler
import dagger.internal.Factory
import ftue.FtueSharedPreferences

/** Builds the application-wide objects backed by [module]'s application; [id] selects which one. */
class AppContextProvider(
    private val module: NewsFeedTransientDataSource2,
    private val id: Int,
) : Factory<Any> {
    override fun get(): Any {
        return when (id) {
            // Each branch casts module.application. If that value is not an Application, the cast
            // throws ClassCastException.
            0 -> (module.application as Application).applicationContext
            1 -> module.application as Application
            2 -> TabletUtils()
            3 -> FeedbackIntentBuilder((module.application as Application).applicationContext)
            4 -> StickyNotificationScheduler(module.application as Application)
            else -> FtueSharedPreferences(module.application as Application)
        }
    }
}
