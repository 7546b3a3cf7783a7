/*
 * Rate-limits fetches per key. The last allowed time of each key is kept in a map, and shouldFetch
 * both checks the timeout and records the new time in one synchronized step.
 */
package app.core

import android.os.SystemClock

/**
 * Says whether data kept under a key is due for a fetch: the first call for a key, and the first
 * call after the timeout has passed since the last allowed one, answer true (and restart the
 * window); calls inside the window answer false.
 */
class RateLimiter {

    /**
     * Maps each key to the elapsedRealtime of its last allowed fetch. Entries are only
     * overwritten, never removed, and this map is touched only inside shouldFetch.
     */
    private val lastFetched = HashMap<String, Long>()

    /**
     * Synchronizing makes the read, compare and write atomic, so two threads asking at once for an
     * unseen key get one true and one false.
     */
    @Synchronized
    fun shouldFetch(timeoutMillis: Long, key: String): Boolean {
        // Elapsed realtime counts from boot and is not moved by wall-clock changes, so a user
        // changing the time cannot skip or stretch a window.
        val now = SystemClock.elapsedRealtime()
        val last = lastFetched[key]
        // The test is strict. With a timeout of 1000 and a last fetch at 5000, a call at 6000
        // gives false and a call at 6001 gives true.
        if (last == null || now - last > timeoutMillis) {
            lastFetched[key] = now
            return true
        }
        return false
    }
}
