/*
 * Waits a remote-config number of seconds once, then posts pageTrigger to triggerLiveData.
 */
package app.di5

import app.config.keys.RemoteConfigKeys
import app.util.ResultUtils
import kotlinx.coroutines.delay

private suspend fun EpaperViewModel.refreshTimer() {
    // This function never clears the flag, so it runs past here only while isLoading is false.
    if (!isLoading.compareAndSet(false, true)) return
    val timerValue = ResultUtils.continuePaymentFlow(RemoteConfigKeys.articleShareNudgeTimeSpent)
    // The seconds value is converted to milliseconds, so 5 becomes 5000; zero or negative values
    // skip the delay and the post.
    val delayInMillis = (timerValue as Number).toLong().times(1000)

    if (delayInMillis > 0) {
        delay(delayInMillis)
        triggerLiveData.postValue(pageTrigger)
    }
}
