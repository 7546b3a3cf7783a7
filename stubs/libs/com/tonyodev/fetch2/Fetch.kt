// Stand-in for Fetch2's Fetch client (com.tonyodev.fetch2:fetch2), which no registry serves. Only the
// members the app calls: list the stored downloads and delete downloads (record and file). The
// records are kept in memory for the process; this stand-in downloads nothing itself.
package com.tonyodev.fetch2

import com.tonyodev.fetch2.database.DownloadInfo
import java.io.File

interface Fetch {
    /** Answers [func] with every stored download. */
    fun getDownloads(func: Func<List<Download>>): Fetch

    /** Deletes the downloads with these ids: their records and their files. */
    fun delete(ids: List<Int>): Fetch

    companion object Impl {
        @Volatile
        private var instance: Fetch? = null

        /**
         * The first configuration wins for the whole process; Fetch2 builds a new client on every
         * call.
         */
        @JvmStatic
        fun getInstance(configuration: FetchConfiguration): Fetch =
            instance ?: synchronized(this) { instance ?: FetchImpl(configuration.namespace).also { instance = it } }
    }
}

internal class FetchImpl(val namespace: String) : Fetch {
    private val downloads = LinkedHashMap<Int, DownloadInfo>()

    /** Stores a download record (what an enqueue would store). */
    fun add(info: DownloadInfo) {
        synchronized(downloads) { downloads[info.id] = info }
    }

    /**
     * Calls func at once on this thread; Fetch2 posts the answer to the main thread.
     */
    override fun getDownloads(func: Func<List<Download>>): Fetch {
        val list = synchronized(downloads) { downloads.values.toList() }
        func.call(list)
        return this
    }

    override fun delete(ids: List<Int>): Fetch {
        val removed = synchronized(downloads) { ids.mapNotNull { downloads.remove(it) } }
        removed.forEach { File(it.file).delete() }
        return this
    }
}
