/*
 * Records onboarding-day milestone events, such as a content view on day 1, and skips any
 * day-prefixed event name already in the stored record set. trackContentViewed feeds
 * trackDayEvent, which checks the upgrade flag, compares the day count from getDaysSinceOnBoard
 * with the allowed days, and decides the branch flag. It then sends the event through
 * TrackingManager and adds the name to the recorded set in the tracking preferences. Both stores
 * are built in the constructor from the application context, so construction fails if that context
 * lacks the expected component.
 */
package app.tracking

import android.content.Context
import app.injection.ContextHolder
import app.network.OnboardingRepository
import app.preferences.DataStore
import com.valbeto.libraries.core.basecomponent.BaseApplication
import dagger.internal.DoubleCheck
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class DayEventTracker(context: Context) {
    /**
     * The application must be a BaseApplication whose core component is a DependencyGraph, or
     * these casts throw during construction; DoubleCheck.lazy fetches the onboarding preferences
     * only on first use and then reuses them.
     */
    private val onBoardLocalDataSource: OnboardingRepository =
        (context.applicationContext as BaseApplication)
            .getCoreComponent().let { it as app.di11.DependencyGraph }
            .run { OnboardingRepository(DoubleCheck.lazy(Provider { getOnboardingPreferences() }), Dispatchers.IO) }

    private val trackingSharedPreferences: DataStore =
        ContextHolder(context.applicationContext).run {
            provideTrackingSharedPreferences(providePreferencesDatastore())
        }

    /**
     * Default days passed by trackContentViewed; a day outside this list, e.g. day 2, records
     * nothing.
     */
    val dayThresholds = listOf(0, 1, 3, 7)

    /**
     * Only the branch flag varies per event, set through copy in trackDayEvent; the other three
     * options stay as given here.
     */
    private val defaultConfig =
        TrackingOptions(
            true,
            false,
            true,
            false,
        )

    suspend fun trackContentViewed(contentType: String) {
        trackDayEvent(
            "Content Viewed",
            mapOf("Content Type" to contentType),
            dayThresholds,
        )
    }

    suspend fun trackDayEvent(
        eventName: String,
        data: Map<String, Any>,
        applicableDays: List<Int>,
    ) {
        if (onBoardLocalDataSource.getOnboardingPreferences().userUpgradedFromOldVariant == 1) {
            Timber.v("Branch event: upgrade from old")
            return
        }

        val daysSinceOnBoard = getDaysSinceOnBoard()

        if (!applicableDays.contains(daysSinceOnBoard)) {
            Timber.v("Branch event: list not contain Day $daysSinceOnBoard")
            return
        }

        // Example: day 1 with "Content Viewed" sends to branch, but day 3 with the same name does
        // not; day 0 sends only for "Content Shared".
        val shouldTrackBranch =
            ((daysSinceOnBoard in listOf(1, 7) && eventName == "Content Viewed")
                || (daysSinceOnBoard == 0 && eventName == "Content Shared"))

        // Day 7 with "Content Viewed" yields "D7 Content Viewed", so each day keeps its own entry
        // in the recorded set.
        val dayEventName = "D$daysSinceOnBoard $eventName"
        val config = defaultConfig.copy(branch = shouldTrackBranch)
        val preferences = trackingSharedPreferences
        val eventRecord = preferences.recordedEvents
        if (!eventRecord.contains(dayEventName)) {
            TrackingManager.trackEvent(dayEventName, data, config)
            // The returned set is copied, extended and assigned back, so the addition reaches the
            // store only through this assignment.
            preferences.recordedEvents = HashSet(eventRecord).apply { add(dayEventName) }
        } else {
            Timber.v("Branch event: eventName $dayEventName is already recorded ")
        }
    }

    suspend fun getDaysSinceOnBoard(): Int {
        val currentTime = System.currentTimeMillis()
        val buildInstallTime = onBoardLocalDataSource.getNewVariantInstallTime()
        val diff = currentTime - buildInstallTime
        // toDays truncates, so 47 hours after install gives day 1.
        val days = TimeUnit.MILLISECONDS.toDays(diff).toInt()
        return days
    }
}
