/*
 * Loads the stored download records for a list of ids. Kind 0 passes them to the handler's delete
 * path; any other kind stops them, deletes their database rows, sets each status to 8 and reports
 * each to the database delegate. Both paths return the records that were found.
 */
package app.dispatch2

import com.tonyodev.fetch2.database.DownloadInfo

import java.util.ArrayList

class FileDeleteTask(
    val owner: Dispatcher,
    val downloads: ArrayList<Any?>,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val handler = owner.fetchHandler
                // Ids with no stored record are dropped, so the returned list can be shorter than
                // the ids given.
                val downloadList = handler.databaseManager.get(downloads).filterNotNull()
                handler.deleteDownloads(downloadList)
                return downloadList
            }
            else -> {
                val handler = owner.fetchHandler
                val database = handler.databaseManager
                val downloadList = database.get(downloads).filterNotNull()
                handler.stopDownloads(downloadList)
                database.delete(downloadList)
                val recordsList = downloadList
                for (downloadInfo in recordsList) {
                    downloadInfo as DownloadInfo
                    downloadInfo.status = 8
                    val downloadDatabaseStuff = database.currentDelegate()
                    // When no delegate is set, records are still marked but no one is told of the
                    // removal.
                    downloadDatabaseStuff?.handleRemoved(downloadInfo)
                }
                val downloads = downloadList
                return downloads
            }
        }
    }
}
