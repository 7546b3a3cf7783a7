/*
 * Deletes expired cache files whose extensions are listed, anywhere under a named folder inside
 * the app's cache directory. cleanupFolder turns the age limit in days into milliseconds and
 * starts at that folder. deleteExpiredFiles then walks each directory recursively and checks every
 * regular file. A file is kept if its extension is not listed or if it was modified within the
 * limit. Otherwise it is deleted. Directories themselves are never removed. Each decision is
 * logged at VERBOSE under the shared cleanup tag, but only when LoggerHolder has at least one
 * output.
 */
package cache

import android.content.Context
import android.util.Log
import java.io.File
import java.util.Date
import logging.LoggerHolder

class CacheCleaner(private val appContext: Context) {
    /**
     * Entry point; for example, 7 days becomes 7 × 86,400,000 = 604,800,000 ms before the walk
     * starts.
     */
    fun cleanupFolder(
        folderName: String,
        cacheExpiredTimeInDays: Long,
        includedExtensions: Set<String>,
    ) {
        val logger = LoggerHolder.logger
        if (LoggerHolder.outputs.isNotEmpty()) {
            logger.tag(WM_CLEANUP_TAG)
            logger.log(
                Log.VERBOSE, null,
                "cleanup folder -> $folderName, " +
                        "cacheExpiredTimeInDays -> $cacheExpiredTimeInDays, " +
                        "includedExtensions ->$includedExtensions"
            )
        }

        // one day in milliseconds
        val cacheExpiryInMillis = cacheExpiredTimeInDays * 86_400_000L
        // The folder name is resolved relative to cacheDir, so a nested path such as
        // "images/thumbs" limits the walk to that subtree.
        val folderPath = File(appContext.cacheDir, folderName)
        deleteExpiredFiles(folderPath, cacheExpiryInMillis, includedExtensions)
    }

    private fun deleteExpiredFiles(file: File, expiryMillis: Long, includedExtensions: Set<String>) {
        if (file.isDirectory) {
            // listFiles returns null for an unreadable directory; the safe call then skips it
            // instead of throwing.
            file.listFiles()?.forEach { file ->
                deleteExpiredFiles(file, expiryMillis, includedExtensions)
            }
        } else if (file.isFile) {
            // Skip the file if the extension is not in the list
            if (file.extension !in includedExtensions) {
                val logger = LoggerHolder.logger
                if (LoggerHolder.outputs.isNotEmpty()) {
                    logger.tag(WM_CLEANUP_TAG)
                    logger.log(Log.VERBOSE, null, "ignoring file -> $file, extension -> ${file.extension} ")
                }
                return
            }

            // Skip the file if it is not expired yet
            val expiryTime = System.currentTimeMillis() - expiryMillis
            // A file modified exactly at the cutoff fails this check and is deleted; only strictly
            // newer files are kept.
            if (file.lastModified() > expiryTime) {
                val logger = LoggerHolder.logger
                if (LoggerHolder.outputs.isNotEmpty()) {
                    logger.tag(WM_CLEANUP_TAG)
                    logger.log(
                        Log.VERBOSE, null,
                        "Ignoring file -> $file," +
                                " lastModified -> ${file.lastModified().let(::Date)}," +
                                " current -> ${System.currentTimeMillis().let(::Date)} "
                    )
                }
                return
            }
            val logger = LoggerHolder.logger
            if (LoggerHolder.outputs.isNotEmpty()) {
                logger.tag(WM_CLEANUP_TAG)
                logger.log(Log.VERBOSE, null, "expired & deleting file -> $file")
            }
            // Only files are deleted here; emptied directories stay in place.
            file.delete()
        }
    }

    companion object {
        private const val WM_CLEANUP_TAG = "WM-CleanUp"
    }
}
