/*
 * Three ways to put a single download job on a Dispatcher's taskQueue. Each wraps one item in a
 * list, pairs it with a listener or callback and builds a DispatchTask.
 */
package app.dispatch2

import app.callbacks2.MultiDispatchListener
import download.DownloadCallback
import download.DownloadErrorHandler
import download.ResponseProcessor
import downloads.DownloadItem
import util.CommonUtils

// Moved out of app/nav/util/NavHelpers.kt, where these download-dispatcher helpers stood merged
// with the navigation helpers.

fun Dispatcher.sendRequest(
    toDownload: DownloadItem,
    processResponse: ResponseProcessor? = null,
) {
    // Even a single item goes in a list, because DispatchTask is built from a request list.
    val requestList = CommonUtils.singletonListOf(toDownload)
    val listener = MultiDispatchListener(3, this, processResponse)
    // Enqueueing holds the dispatcher's lock, so tasks added from several threads don't
    // interleave in taskQueue.
    synchronized(lock) {
        taskQueue.enqueue(
            DispatchTask(requestList, this, processResponse, listener, 0),
        )
    }
}

fun Dispatcher.enqueueWithListener(
    requestId: Int,
    handler: DownloadErrorHandler?,
) {
    val requestList = CommonUtils.singletonListOf(requestId)
    val callback = DownloadCallback(handler, 13)
    // Only this helper wraps the request list in a ScheduledTask before queuing it.
    val task = ScheduledTask(1, this, requestList)
    // This is the same lock as in the other two helpers, so all three serialize against each other
    // on one dispatcher.
    synchronized(lock) {
        taskQueue.enqueue(
            DispatchTask(task, this, handler, callback, 1)
        )
    }
}

fun Dispatcher.enqueueWithCallback(requestId: Int, handler: DownloadErrorHandler?) {
    val requestList = CommonUtils.singletonListOf(requestId)
    val callback = DownloadCallback(handler, 14)
    synchronized(lock) {
        taskQueue.enqueue(
            DispatchTask(this, requestList, handler, callback)
        )
    }
}
