/*
 * Keeps one app-wide impression tracker that queues news-row impressions and sends them whenever
 * any activity stops. get builds the instance once, gives it a new ImpressionDataProcessor and
 * registers it for activity callbacks. trackItemImpressions turns news tracking items into
 * ContentImpression records keyed by "source:section", and onActivityStopped is the only callback
 * that does any work.
 */
package app.impression

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.metrics.ImpressionItem
import app.metrics.NewsItemImpressionTrackingData
import impressions.ContentImpression
import timber.log.Timber

class ImpressionActivityCallbacks : Application.ActivityLifecycleCallbacks {
    companion object {
        @Volatile
        private var INSTANCE: ImpressionActivityCallbacks? = null

        /** The one tracker of the app, registered for the activity callbacks on first use. */
        @JvmStatic
        fun get(application: Application): ImpressionActivityCallbacks =
            INSTANCE ?: synchronized(this) {
                // Checked again under the lock so that two threads which both saw null still
                // create and register just one instance.
                INSTANCE ?: ImpressionActivityCallbacks().also {
                    it.tracker = ImpressionDataProcessor()
                    application.registerActivityLifecycleCallbacks(it)
                    // Assigned last, after the processor is set and the callbacks are registered,
                    // so the unlocked fast path never returns an instance whose tracker is
                    // uninitialized.
                    INSTANCE = it
                }
            }

    }

    /**
     * Set only by get; an instance built any other way throws UninitializedPropertyAccessException
     * when it tracks or when an activity stops.
     */
    lateinit var tracker: ImpressionDataProcessor

    /**
     * Queues the impression of a row under "source:section"; the time in view (firstUnit and
     * lastUnit) counts as its duration and its longest duration.
     */
    fun trackItemImpressions(source: String, section: String, item: ImpressionItem) {
        // Any other ImpressionItem type is dropped without a record.
        if (item is NewsItemImpressionTrackingData) {
            tracker.add(
                "$source:$section",
                ContentImpression(
                    contentId = item.itemId,
                    modifiedTime = item.date,
                    maxDuration = item.lastUnit,
                    duration = item.firstUnit,
                    index = item.index,
                    impressionCount = item.count,
                    subSource = item.sectionName,
                    attributionToken = item.taboolaExt,
                    seenTime = item.seenTimeInSecs,
                ),
            )
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        Timber.v("APP ImpressionTracker : onActivityStopped")
        Timber.v("APP ImpressionTracker : flush")
        tracker.sendImpressionPreviews()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
