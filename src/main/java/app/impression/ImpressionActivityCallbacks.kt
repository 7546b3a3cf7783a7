package app.impression

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.bridge.TaggedTask
import timber.log.Timber

class ImpressionActivityCallbacks : Application.ActivityLifecycleCallbacks {
    companion object {
        @Volatile
        private var INSTANCE: ImpressionActivityCallbacks? = null

    }

    lateinit var tracker: TaggedTask

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Each activity stop flushes pending impression previews, so they are sent when the screen
     * leaves the foreground.
     */
    override fun onActivityStopped(activity: Activity) {
        Timber.v("APP ImpressionTracker : onActivityStopped")
        Timber.v("APP ImpressionTracker : flush")
        // tracker is lateinit and must be assigned before any activity stops, or this throws.
        tracker.sendImpressionPreviews()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
