/*
 * Loads the offering and, when the data carries a CleverTap display unit, records that the unit
 * was viewed. It then replaces the countdown timer and posts the data to offeringLiveData. A
 * failed or null result returns early, leaving the timer and the LiveData untouched.
 */
package app.videofeed.offering

import app.base.Event
import com.clevertap.android.sdk.CleverTapAPI as CleverTapWrapper
import app.result.unwrapOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MiraRixViewModel.fetchMiraRix() {
    val data = getMiraRixUseCase(Unit).unwrapOrNull() ?: return

    data.cleverTapDisplayUnit?.let { displayUnit ->
        CleverTapWrapper.getDefaultInstance(miraRixTelemetry.context)?.pushDisplayUnitViewedEventForID(displayUnit)
    }

    // resume on the main thread before the timer is created
    withContext(Dispatchers.Main) { }

    // Cancel the old timer first, so a repeated fetch keeps only one countdown running.
    countDownTimer?.cancel()
    countDownTimer = MiraRixCountdownTimer(this@fetchMiraRix).also { it.start() }

    offeringLiveData.postValue(Event(data))
}
