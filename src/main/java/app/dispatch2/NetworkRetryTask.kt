/*
 * Runs either a download-started callback or a network-aware retry of event dispatch, with mode
 * set by whichever constructor built the task. The retry path first submits a cursor task to the
 * handler's event store. It then dispatches directly when a connected network exists, or queues a
 * RetryTask otherwise. A StoreException reschedules with a higher attempt count, and the
 * completion runnable runs however the path ends.
 */
package app.dispatch2

import android.net.ConnectivityManager
import com.tonyodev.fetch2.database.DownloadInfo
import download.CursorTask
import download.DownloadListenerAdapter
import event.EventFilter
import app.eventstore.EventStore
import java.util.Objects
import retry.NetworkRetryHandler
import retry.RetryTask
import storage.StoreException

class NetworkRetryTask : Runnable {
    // 0: download started callback, 1: network-aware event dispatch
    val mode: Int
    /**
     * Holds the listener or retry handler; download and extra hold the matching inputs, cast back
     * in run according to mode.
     */
    val owner: Any
    val download: Any
    val extra: Any
    val attempt: Int

    constructor(owner: DownloadListenerAdapter, download: DownloadInfo, extra: List<*>, attempt: Int) {
        mode = 0
        this.owner = owner
        this.download = download
        this.extra = extra
        this.attempt = attempt
    }

    constructor(owner: NetworkRetryHandler, download: EventFilter, attempt: Int, extra: Runnable) {
        mode = 1
        this.owner = owner
        this.download = download
        this.attempt = attempt
        this.extra = extra
    }

    override fun run() {
        when (mode) {
            // attempt is passed as the first argument of onStarted.
            0 -> (owner as DownloadListenerAdapter).onStarted(attempt, download as DownloadInfo, extra as List<*>)
            else -> {
                val retryContext = download as EventFilter
                val attemptCount = attempt
                val onDone = extra as Runnable
                val handler = owner as NetworkRetryHandler
                val store = handler.store
                try {
                    val cursor = handler.cursor
                    // A null cursor throws NullPointerException here, which the StoreException
                    // handler does not catch, although onDone still runs.
                    Objects.requireNonNull(cursor)
                    (store as EventStore).submit(CursorTask(cursor, 16))
                    // activeNetworkInfo is null when no network is active, which counts as offline
                    // below.
                    val info = (handler.context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    if (info == null || !info.isConnected) {
                        val retryTask = RetryTask(handler, retryContext, attemptCount, 0)
                        (store as EventStore).submit(retryTask)
                    } else {
                        handler.dispatch(retryContext, attemptCount)
                    }
                } catch (e: StoreException) {
                    // The scheduler receives the same context with attemptCount + 1, so each store
                    // failure raises the attempt count by one.
                    handler.scheduler.schedule(retryContext, attemptCount + 1, false)
                } finally {
                    onDone.run()
                }
            }
        }
    }
}
