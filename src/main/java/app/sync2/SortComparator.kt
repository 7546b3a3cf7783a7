/*
 * Compares two values in one of nine ways chosen by comparatorId: files by modification time, name
 * or name prefix, entries by key, cache spans and slow-motion segments through their own helpers,
 * and timed records by timestamp. Every id above 7 uses the SortableEntry order. Arguments whose
 * type does not fit the id throw ClassCastException.
 */
package app.sync2

import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import app.anr.AnrReportSender
import app.facebook.KeyedEntry
import app.facebook.SortKeyHolder
import app.files.FileNameConfig
import app.records.SortableEntry
import app.registry2.TimedItem
import id.ReflectionGuard
import java.io.File

class SortComparator(val comparatorId: Int): Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (comparatorId) {
            // b is compared before a, so a file modified at 200 sorts ahead of one at 100.
            0 -> java.lang.Long.compare((b as File).lastModified(), (a as File).lastModified())
            1 -> ((a as KeyedEntry) as SortKeyHolder).key.compareTo(((b as KeyedEntry) as SortKeyHolder).key)
            // Descending by name, so "b.txt" sorts before "a.txt".
            2 -> (b as File).name.compareTo((a as File).name)
            3 -> {
                // Only the first prefixLength characters count; a shorter name throws
                // StringIndexOutOfBoundsException.
                val aFileName = (a as File)
                    .name.substring(0, FileNameConfig.prefixLength)
                val bFileName = (b as File)
                    .name.substring(0, FileNameConfig.prefixLength)
                aFileName.compareTo(bFileName)
            }
            4 -> LeastRecentlyUsedCacheEvictor.a(a as CacheSpan, b as CacheSpan)
            5 -> SlowMotionData.Segment.a(a as SlowMotionData.Segment, b as SlowMotionData.Segment)
            6 -> {
                // Descending by timestamp; entries without one come first
                val itemA = a as TimedItem?
                val itemB = b as TimedItem?
                var result = 0
                // While the guard is disabled every pair compares as 0.
                if (!ReflectionGuard.isDisabled(AnrReportSender::class.java)) {
                    try {
                        // A null item throws here; the error goes to handleThrowable and the pair
                        // compares as 0.
                        val aLong = itemA!!.timeMillis
                        val bLong = itemB!!.timeMillis
                        result = when {
                            // a is tested first, so two missing timestamps give -1.
                            aLong == null -> -1
                            bLong == null -> 1
                            // With a at 5 and b at 3 the result is -1, putting the later a first.
                            bLong < aLong -> -1
                            bLong == aLong -> 0
                            else -> 1
                        }
                    } catch (e: Throwable) {
                        ReflectionGuard.handleThrowable(AnrReportSender::class.java, e)
                    }
                }
                result
            }
            7 -> {
                // Descending by timestamp; entries without one come first
                val aLong = (a as TimedItem).timeMillis
                val bLong = (b as TimedItem).timeMillis
                // Same ordering as id 6 but without the guard or the catch, so a null item throws
                // out of compare.
                when {
                    aLong == null -> -1
                    bLong == null -> 1
                    bLong < aLong -> -1
                    bLong == aLong -> 0
                    else -> 1
                }
            }
            else -> {
                // Descending by timestamp; entries without one come first
                val aLong = (a as SortableEntry).time
                val bLong = (b as SortableEntry).time
                // Same ordering rules as id 7, applied to SortableEntry.time.
                when {
                    aLong == null -> -1
                    bLong == null -> 1
                    bLong < aLong -> -1
                    bLong == aLong -> 0
                    else -> 1
                }
            }
        }
    }
}
