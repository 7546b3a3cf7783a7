/*
 * Bridges the download client's callback list into a suspend call. It maps each download to
 * DownloadInfo, keeps epaper entries older than the cutoff, logs their total size, then deletes
 * them by id through the client.
 */
package app.database.queries

import app.core.usecase.SuspendUseCase
import com.tonyodev.fetch2.Download
import download.DownloadInfo
import download.DownloadService
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Deletes the epaper downloads (group 1 or a tag starting with "epaper") created more than
 * [expiryHours] hours ago, with their files, as DatabaseQuery kind 0 selects them.
 */
class DownloadCleaner(
    val downloadRepository: DownloadService,
    private val expiryHours: Long,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(request: Unit) {
        val client = downloadRepository.provider().client
        // suspendCoroutine resumes with the callback's list, so execute waits here until the
        // client answers.
        val downloads = suspendCoroutine<List<Download>> { cont -> client.getDownloads { cont.resume(it) } }
        val list = downloads.map { DownloadInfo(it.id, it.total, it.tag, it.group, it.created, it.file) }
        // With expiryHours of 24, the cutoff is now minus 86,400,000 ms. A download created
        // exactly at the cutoff is kept.
        val cutoff = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(expiryHours)
        val filesToDelete = list.filter {
            (it.group == 1 || it.tag?.startsWith("epaper", false) ?: false) && it.createdAt < cutoff
        }
        val ids = filesToDelete.map { it.id }
        val tags = filesToDelete.map { it.tag }
        // Sums the byte totals, then divides as whole numbers by 1,048,576. For example, 3,000,000
        // bytes is logged as 2 MB.
        val totalAll = filesToDelete.fold(0L) { final, curr -> final + curr.total } / (1024 * 1024)
        // Logs only when a logging tree is planted.
        if (LoggerHolder.trees.size > 0) {
            LoggerHolder.logger.log(
                2,
                null,
                "deleteAllOlderFiles total claimed size ->$totalAll MB, total deleted files ->${tags.size} , deleted tags ->$tags",
            )
        }
        // Deletes by id, including when the list is empty.
        client.delete(ids)
    }
}
