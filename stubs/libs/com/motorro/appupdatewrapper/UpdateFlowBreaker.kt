// Stand-in for AppUpdateWrapper's UpdateFlowBreaker and TimeCancelledStorage
// (com.motorro.appupdatewrapper, not served by any registry): keeps a flexible update from being
// offered again until an interval has passed since the user cancelled it.
package com.motorro.appupdatewrapper

import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

interface UpdateFlowBreaker : TimeCancelledStorage {
    fun isEnoughTimePassedSinceLatestCancel(): Boolean

    companion object {
        fun withUpdateCheckInterval(
            interval: Long,
            timeUnit: TimeUnit,
            storage: TimeCancelledStorage,
        ): UpdateFlowBreaker = IntervalBreaker(timeUnit.toMillis(interval), storage)
    }
}

internal class IntervalBreaker(
    private val intervalMillis: Long,
    private val storage: TimeCancelledStorage,
) : UpdateFlowBreaker, TimeCancelledStorage by storage {
    override fun isEnoughTimePassedSinceLatestCancel(): Boolean =
        System.currentTimeMillis() - storage.getTimeCanceled() > intervalMillis
}

/** Where the time of the latest cancel is kept. */
interface TimeCancelledStorage {
    fun getTimeCanceled(): Long

    fun saveTimeCanceled()

    companion object {
        fun withPreferences(storage: SharedPreferences): TimeCancelledStorage = PreferencesStorage(storage)
    }
}

internal class PreferencesStorage(private val storage: SharedPreferences) : TimeCancelledStorage {
    override fun getTimeCanceled(): Long = storage.getLong(KEY, 0L)

    override fun saveTimeCanceled() {
        storage.edit().putLong(KEY, System.currentTimeMillis()).apply()
    }

    private companion object {
        const val KEY = "latest_update_cancel"
    }
}
