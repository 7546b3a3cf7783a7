/*
 * Clears every process-wide singleton the app sets, once a test that ran DBApplication is done.
 * Some are cleared through their own public fields, private statics through clearStatic by
 * reflection, and three library caches in place. Tests call reset from their @After, before the
 * next test's application is created.
 */
package com.valbeto

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl
import app.download.DownloadManager
import app.features2.FeatureResolver
import app.image2.ImageSizes
import app.impression.ImpressionActivityCallbacks
import app.notification2.NotificationDatabaseProvider
import app.notification2.NotificationHelper2
import com.bumptech.glide.Glide
import com.valbeto.epaper.commons.epaperdb.EpaperDatabase
import com.valbeto.features.ralmeto.data.datasource.local.database.RalmetoDatabase
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.notificationsettingsdatabase.NotificationSettingsDatabase
import com.valbeto.libraries.webbridge.data.datasource.local.database.WebDatabase
import download.DownloadService
import org.robolectric.RuntimeEnvironment
import ui.bottomsheet.BottomSheetGate

/**
 * Robolectric runs every test class in one JVM and keeps statics, while a device runs
 * DBApplication.onCreate once per process: tests that run DBApplication call this afterwards so
 * the next one starts afresh (its once-only image-size check, the feature flag providers bound to the old app's config, the databases (the notification store's too, kept by its provider), WorkManager, the
 * impression tracker, the bookmark toggle graph and the video download queue and its service bound to
 * the old app, the file provider's roots under the old app's folders, the promo sheet's once-a-process gate, the activities AppCompat would still recreate on a night-mode change,
 * Branch's session, whose requests queued by an ended test would hold the next test's session start,
 * and the push helper, bound to the old app's notification manager: its scope ends for good at the first push whose processing
 * throws, as a push that a test leaves processing does once Robolectric has torn its app down, and drops every later push).
 * Glide's application request manager is built here on the main thread: built later off it, by work the
 * test left running (a push's image pass), it would post its start to the next test's main looper,
 * after that test's DBApplication has replaced this Glide and shut its executors, and restart a failed
 * request there (RejectedExecutionException).
 */
object AppStatics {
    fun reset() {
        // The returned request manager is not used; the call is made only for the instance it
        // builds and keeps.
        Glide.with(RuntimeEnvironment.getApplication())
        ImageSizes.provider = null
        FeatureResolver.resolvers.clear()
        // Each database is closed before its reference is dropped, so its connections do not
        // outlive the test, and the null field leaves the next app to open a fresh one.
        AppCoreDatabase.instance?.close()
        AppCoreDatabase.instance = null
        TransientDatabase.INSTANCE?.close()
        TransientDatabase.INSTANCE = null
        WebDatabase.instance?.close()
        WebDatabase.instance = null
        RalmetoDatabase.instance?.close()
        RalmetoDatabase.instance = null
        EpaperDatabase.INSTANCE?.close()
        EpaperDatabase.INSTANCE = null
        NotificationSettingsDatabase.instance?.close()
        NotificationSettingsDatabase.instance = null
        // Both of WorkManagerImpl's static instances are cleared, so neither the delegated nor the
        // default instance of the old app survives.
        clearStatic(WorkManagerImpl::class.java, "sDelegatedInstance", "sDefaultInstance")
        clearStatic(ImpressionActivityCallbacks::class.java, "INSTANCE")
        clearStatic(app.cache.BookmarkDelegate::class.java, "instance")
        clearStatic(DownloadManager::class.java, "instance")
        clearStatic(DownloadService::class.java, "instance")
        clearStatic(NotificationHelper2::class.java, "instance")
        clearStatic(NotificationDatabaseProvider::class.java, "database", "repository")
        // Reset to false so the next test's app can show the sheet again.
        BottomSheetGate.sShownForAppSession.set(false)
        // shutDown is static, hence the null receiver; it is made accessible before the call.
        io.branch.referral.Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
    }

    /**
     * Sets each named static field to null; the null receiver only works for static fields. A name
     * that type does not declare makes getDeclaredField throw NoSuchFieldException, so reset fails
     * instead of leaving that singleton in place.
     */
    private fun clearStatic(type: Class<*>, vararg names: String) = names.forEach {
        type.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
}
