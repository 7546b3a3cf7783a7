/*
 * Downloads files over HttpURLConnection on a shared IO scope, keeping a matching record in the
 * Fetch2 client so that other code can list and delete downloads. download keys everything by the
 * request's hash: it saves the listener, cancels any transfer already running under that id, and
 * launches transfer. transfer adds the record, streams the body to the file and reports each step.
 * The transfers and listeners maps are shared by download, removeDownloads, prepareDownloads and
 * the helper. They are concurrent maps because jobs end on IO threads while calls arrive from
 * other threads.
 */
package download

import android.content.Context
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchImpl
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import com.tonyodev.fetch2.database.DownloadInfo as StoredDownload

/**
 * The app's download service over the Fetch2 client (one per process, see FileDownloaderFactory).
 * [provider] gives the holder of the Fetch client (the epaper cleanup lists and deletes its records);
 * [download] fetches one file, numbered by its request hash as Fetch2 numbers requests, records it
 * in the client and reports each step to its listener.
 */
class DownloadService(context: Context) {
    /**
     * Only the application context is kept, since the service may live on in the static instance
     * after the screen that built it is gone.
     */
    private val fetchProvider = FetchProvider(context.applicationContext)
    /**
     * SupervisorJob stops one failing transfer from cancelling the scope and the other transfers.
     * IO suits the blocking reads and writes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds the running job for each download id. prepareDownloads uses the presence of an entry
     * to tell live downloads from leftovers.
     */
    private val transfers = ConcurrentHashMap<Int, Job>()
    /**
     * Entries are only replaced, never removed, in this class, so resumeFileDownload can restart a
     * finished or failed download with its old listener.
     */
    private val listeners = ConcurrentHashMap<Int, FileDownloadListener>()

    /** Retries and cancels downloads by their id. */
    val fileDownloadHelper = FileDownloadHelper()

    fun provider(): FetchProvider = fetchProvider

    /** Starts (or restarts) the download of [request]; its id is the request's hash. */
    fun download(request: FileRequestOptions, listener: FileDownloadListener) {
        // Requests with the same hash share an id, so a second download of an equal request
        // replaces the first instead of running beside it.
        val id = request.hash
        listeners[id] = listener
        // The old job is cancelled before the new one is launched, so only one transfer writes to
        // this file at a time.
        transfers.remove(id)?.cancel()
        transfers[id] = scope.launch { transfer(id, request, listener) }
    }

    /** Stops these downloads and deletes their records and files. */
    fun removeDownloads(ids: List<Int>) {
        // Cancelling only requests a stop; a running transfer notices it at its next buffer check.
        ids.forEach { transfers.remove(it)?.cancel() }
        fetchProvider.client.delete(ids)
    }

    /**
     * Drops the records of this tag that a former run left unfinished, with their partial files,
     * so the queue starts those files afresh.
     */
    fun prepareDownloads(tag: String) {
        // Throws ClassCastException when the client is not a FetchImpl.
        val stored = fetchProvider.client as FetchImpl
        val unfinished = mutableListOf<Int>()
        // Keeps records of this tag that are not completed and have no job in transfers, so a
        // download with a running job here is left alone.
        stored.getDownloads { list ->
            list.filterIsInstance<StoredDownload>()
                .filter { it.tag == tag && it.status != STATUS_COMPLETED && !transfers.containsKey(it.id) }
                .forEach { unfinished.add(it.id) }
        }
        if (unfinished.isNotEmpty()) stored.delete(unfinished)
    }

    /**
     * Runs on the scope's IO thread, and the listener is called from that same thread, so
     * listeners must switch threads themselves for UI work.
     */
    private suspend fun transfer(id: Int, request: FileRequestOptions, listener: FileDownloadListener) {
        // The record takes the same id that download, removeDownloads and cancelFileDownload use,
        // so the Fetch record and the job stay matched.
        val record = StoredDownload().apply {
            this.id = id
            url = request.fileUrl
            file = request.filePath
            group = request.groupId
            tag = request.tag
            status = STATUS_DOWNLOADING
        }
        (fetchProvider.client as FetchImpl).add(record)
        // Reported with progress 0 before the connection opens, so a listener sees onAdded even
        // when the request then fails.
        listener.onAdded(id, 0, request)
        val target = File(request.filePath)
        try {
            val connection = URL(request.fileUrl).openConnection() as HttpURLConnection
            try {
                val code = connection.responseCode
                // Any status outside 2xx ends the download, with that status as errorCode; a 404,
                // for example, reports errorCode 404. The target file is never opened in this
                // case.
                if (code !in 200..299) {
                    record.status = STATUS_FAILED
                    listener.onError(id, CitySelectionErrorMessage("HTTP $code for ${request.fileUrl}"), code, request)
                    // Returning here still runs both finally blocks, so the connection is closed
                    // and the job leaves transfers.
                    return
                }
                // contentLengthLong is -1 when the server sends no length. The total is then set
                // from the bytes read once the body ends.
                record.total = connection.contentLengthLong
                // Creates any missing parent directories. outputStream() overwrites an existing
                // file at this path, so a restart always begins from byte 0.
                target.parentFile?.mkdirs()
                val started = System.currentTimeMillis()
                // Starts at -1 so that the first non-negative progress, even 0, is reported.
                var lastProgress = -1
                connection.inputStream.use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            // Checked after each read, so a cancel takes effect within one 8 KB
                            // buffer. The thrown CancellationException lands in the matching catch
                            // below.
                            kotlin.coroutines.coroutineContext.ensureActive()
                            output.write(buffer, 0, read)
                            record.downloaded += read
                            // A negative progress is never reported, and a value is reported only
                            // when the Int changes, so listeners get at most one update per
                            // progress step rather than one per buffer.
                            val progress = record.progress
                            if (progress != lastProgress && progress >= 0) {
                                lastProgress = progress
                                // Elapsed seconds use integer division and are at least 1. For
                                // example, 5,000,000 bytes after 2,500 ms counts as 2 s, giving
                                // 2,500,000 bytes per second. Anything under one second counts as
                                // 1 s.
                                val seconds = maxOf(1L, (System.currentTimeMillis() - started) / 1000)
                                listener.onProgress(id, progress, record.downloaded / seconds, request)
                            }
                        }
                    }
                }
            } finally {
                // Runs on success, on an HTTP error and on an exception alike.
                connection.disconnect()
            }
            // With an unknown length, the total becomes the number of bytes actually read, so
            // DownloadInfo carries the real size.
            if (record.total < 0) record.total = record.downloaded
            record.status = STATUS_COMPLETED
            listener.onCompleted(
                id,
                request.filePath,
                DownloadInfo(id, record.total, record.tag, record.group, record.created, record.file),
                request,
            )
        } catch (e: CancellationException) {
            // Rethrowing keeps the coroutine cancelled. This catch must stay before the Exception
            // catch, because CancellationException is itself an Exception.
            record.status = STATUS_CANCELLED
            listener.onCancelled(id, request)
            throw e
        } catch (e: Exception) {
            record.status = STATUS_FAILED
            // Network and file errors arrive here with errorCode 0, unlike HTTP failures, which
            // carry the status. When the exception has no message, its toString is used.
            listener.onError(id, CitySelectionErrorMessage(e.message ?: e.toString(), e), 0, request)
        } finally {
            // Removes the entry only while it still maps to this job, so a transfer that a newer
            // download replaced cannot remove its successor.
            transfers.remove(id, kotlin.coroutines.coroutineContext[Job])
        }
    }

    /** Retries or cancels a download by its id. */
    inner class FileDownloadHelper {
        /** Starts the download with this id again, under the request's tag. */
        fun resumeFileDownload(id: Int, request: FileRequestOptions) {
            // Returns quietly when no listener was ever registered for this id. Otherwise the
            // given request is downloaded again from the start through download.
            val listener = listeners[id] ?: return
            download(request, listener)
        }

        /** Cancels the running download with this id; false when none runs. */
        fun cancelFileDownload(id: Int): Boolean {
            // Removing the entry before cancelling means the transfer's own finally finds nothing
            // to remove. Returns false for unknown ids and for downloads that have already ended.
            val job = transfers.remove(id) ?: return false
            job.cancel()
            return true
        }
    }

    /** Holds the Fetch client, created on its first use. */
    class FetchProvider(private val context: Context) {
        /**
         * Fetch.getInstance is first called when client is first read, not when the service is
         * built.
         */
        val client: Fetch by lazy { Fetch.getInstance(FetchConfiguration.Builder(context).build()) }
    }

    companion object {
        /** Record states, as Fetch2 numbers its Status values. */
        const val STATUS_DOWNLOADING = 2
        const val STATUS_COMPLETED = 4
        const val STATUS_CANCELLED = 5
        const val STATUS_FAILED = 6

        @Volatile
        @JvmField
        var instance: DownloadService? = null
    }
}
