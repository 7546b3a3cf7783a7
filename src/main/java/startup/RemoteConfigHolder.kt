/*
 * All checkpoint marks go through the private markCheckpoint, which also restarts the clock after
 * a reset. elapsedSince then turns a stored time into a duration from the start.
 */
package startup

import android.os.Process
import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * Startup timing: a start time (wall clock, ms) and the wall-clock time of each checkpoint.
 * The start is the process start; after a reset (startTime = 0) the next checkpoint starts anew.
 */
class RemoteConfigHolder {

    @Volatile
    var startTime: Long = processStartTime()

    val checkpoints: MutableMap<StartupCheckpoint, Long> = ConcurrentHashMap()

    fun markCheckpoint(checkpoint: StartupCheckpoint) {
        markCheckpoint(checkpoint, System.currentTimeMillis())
    }

    /**
     * With startTime 0, marking at 5,000 sets startTime to 5,000, so that checkpoint measures 0
     * ms.
     */
    private fun markCheckpoint(checkpoint: StartupCheckpoint, timeMillis: Long) {
        if (startTime == 0L) {
            startTime = timeMillis
        }
        // Marking the same checkpoint again overwrites its earlier time.
        checkpoints[checkpoint] = timeMillis
    }

    /** Records the application start time as the APP_STARTUP checkpoint. */
    fun setAppStartupTimestamp(timeMillis: Long) {
        markCheckpoint(StartupCheckpoint.APP_STARTUP, timeMillis)
    }

    fun logStartupCheckpoint(checkpoint: StartupCheckpoint) {
        markCheckpoint(checkpoint)
    }

    /**
     * elapsedSince(1000, 1450) gives 450; a null checkpoint time gives null.
     */
    companion object {
        /** Milliseconds from start to the checkpoint time, or null when the checkpoint is unset. */
        @JvmStatic
        fun elapsedSince(start: Long, checkpointTime: Long?): Long? =
            checkpointTime?.let { it - start }

        /**
         * Current time minus the time since the process started: now 10,000, elapsedRealtime 5,000
         * and process start 4,200 give 9,200.
         */
        private fun processStartTime(): Long =
            System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())
    }
}
