/*
 * Returns a deferred value chosen by index, by casting the untyped receiver to the type that index
 * expects. Index 0 invokes an OwnerProducerLambda. Indices 2 to 18 (even), 21, 23, 25 and 28
 * invoke another DeferredProviderLambda, so instances can be chained. Indices 1 to 17 (odd), 20,
 * 22, 24 and 27 return the receiver as a fragment or controller. Index 19 registers a lifecycle
 * observer. Index 26 builds resource roots by reading zip central directories. Any index not
 * listed runs the receiver as a PendingTask. A receiver of the wrong type for its index fails with
 * ClassCastException.
 */
package mediapreview

import androidx.lifecycle.ViewModelStoreOwner
import com.valbeto.features.apprating.ui.AppRatingBottomSheetFragment
import com.valbeto.features.gdprconsent.ui.GdprConsentFragment
import com.valbeto.features.mediapreview.ui.MediaPreviewSubscriptionNudgeFragment
import com.valbeto.features.mediapreview.ui.MediaPreviewVideoFragment
import com.valbeto.features.ralmeto.ui.RalmetoFragment
import com.valbeto.features.subscription.ui.OfferControllerFragment
import com.valbeto.features.subscription.ui.SubscriptionStatusFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionConsentFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionSuccessFragment
import com.valbeto.features.subscription.ui.orders.OrdersFragment
import com.valbeto.features.subscription.ui.payment.PaymentStatusFragment
import com.valbeto.knit.rewards.ui.RewardsLoginFlowController
import com.valbeto.notificationcenter.ui.NotificationCenterFragment
import com.google.android.gms.internal.ads.o_2
import com.segment.analytics.kotlin.android.plugins.AndroidLifecyclePlugin
import lambdas.OwnerProducerLambda
import shareclient.ShareClient
import tasks.PendingTask
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

class DeferredProviderLambda(
    val receiver: Any,
    val index: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0),
    Function0<Any?> {

    /**
     * index is fixed at construction, so each instance always takes the same branch and casts the
     * same receiver on every call.
     */
    override fun invoke(): Any? {
        return when (index) {
            // A null result from the producer fails the non-null cast with an exception rather
            // than returning null.
            0 -> (receiver as OwnerProducerLambda).invoke() as ViewModelStoreOwner
            1 -> receiver as MediaPreviewSubscriptionNudgeFragment
            // Delegating branch: the wrapped instance runs its own branch first and its result
            // must be a ViewModelStoreOwner; chains resolve recursively to any depth.
            2 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            3 -> receiver as MediaPreviewVideoFragment
            4 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            5 -> receiver as OfferControllerFragment
            6 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            7 -> receiver as SubscriptionStatusFragment
            8 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            9 -> receiver as NotificationCenterFragment
            10 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            11 -> receiver as CancelSubscriptionConsentFragment
            12 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            13 -> receiver as CancelSubscriptionSuccessFragment
            14 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            15 -> receiver as RewardsLoginFlowController
            16 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            17 -> receiver as OrdersFragment
            18 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            19 -> {
                // The plugin is added as an observer of its own lifecycle; this branch yields
                // Unit, not a value.
                val plugin = receiver as AndroidLifecyclePlugin
                plugin.lifecycle.addObserver(plugin)
                Unit
            }
            20 -> receiver as AppRatingBottomSheetFragment
            21 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            22 -> receiver as PaymentStatusFragment
            23 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            24 -> receiver as GdprConsentFragment
            25 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            26 -> {
                // Roots are the class loader's file directories plus the jars that carry a manifest.
                val resourceFileSystem = receiver as rj.e
                val classLoader = resourceFileSystem.c_2
                val systemFileSystem = resourceFileSystem.d
                val directoryRoots = ArrayList<Pair<*, *>>()
                // getResources("") yields one URL per class path root; a root whose protocol is
                // not file maps to null and is dropped.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        // The URL becomes a File path string, which is passed to lg.b_2.x and
                        // paired with systemFileSystem.
                        Pair(systemFileSystem, lg.b_2.x(File(url.toURI()).toString()))
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }
                val jarRoots = ArrayList<Pair<*, *>>()
                // Each manifest URL stands for one archive; only URLs starting with jar:file: and
                // holding a '!' produce a root, and all others are skipped.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = url.toString()
                    var root: Pair<*, *>? = null
                    if (urlString.startsWith("jar:file:")) {
                        val suffixStart = urlString.lastIndexOf("!")
                        if (suffixStart != -1) {
                            // Dropping the first 4 characters and everything from the last '!'
                            // leaves a file URI, e.g. jar:file:/a/b.jar!/META-INF/MANIFEST.MF
                            // gives file:/a/b.jar.
                            val zipPath = lg.b_2.x(File(URI.create(urlString.substring(4, suffixStart))).toString())
                            // use closes the handle when the block ends, whether it returns or
                            // throws.
                            val zipFileSystem = systemFileSystem.a(zipPath).use { handle ->
                                // Scan backwards for the end of central directory record.
                                var scanOffset = handle.b() - 22
                                // The scan starts 22 bytes before the end, so any file shorter
                                // than 22 bytes is rejected at once.
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.b())
                                }
                                // The scan covers at most 65536 bytes below its start: size 1000
                                // scans from 978 down to 0, and size 100000 scans from 99978 down
                                // to 34442.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                lateinit var eocdRecord: o_2
                                var commentByteCount = 0
                                while (true) {
                                    // Each probe opens a fresh source at scanOffset and closes it
                                    // in finally, whether or not it matched.
                                    val source = qj.w_2(handle.d(scanOffset))
                                    try {
                                        // On a match, the fields are read in this order and the
                                        // loop breaks; on a miss, the offset moves back one byte.
                                        if (source.p() == 101010256) {
                                            // Masking with 0xffff keeps the low 16 bits as an
                                            // unsigned number, so -1 becomes 65535.
                                            val diskNumber = source.y().toInt() and 0xffff
                                            val diskWithCentralDirectory = source.y().toInt() and 0xffff
                                            val entryCount = (source.y().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (source.y().toInt() and 0xffff).toLong()
                                            // The read throws unless both entry counts agree and
                                            // both disk numbers are zero.
                                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Four bytes between the counts and the offset are
                                            // skipped.
                                            source.F(4L)
                                            // The 32-bit mask reads the offset as unsigned, so -1
                                            // becomes 4294967295 rather than a negative offset.
                                            val centralDirectoryOffset = source.p().toLong() and 0xffffffffL
                                            commentByteCount = source.y().toInt() and 0xffff
                                            eocdRecord = o_2(entryCount, centralDirectoryOffset, commentByteCount)
                                            source.A(commentByteCount)
                                            break
                                        }
                                    } finally {
                                        source.close()
                                    }
                                    scanOffset -= 1L
                                    // When no match is found down to stopOffset, the read fails
                                    // with IOException.
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                // A zip64 locator may precede the record.
                                val zip64LocatorOffset = scanOffset - 20
                                // The locator is 20 bytes before the record and is only probed
                                // when that offset is positive; without a match, the 32-bit record
                                // stays in use.
                                if (zip64LocatorOffset > 0L) {
                                    qj.w_2(handle.d(zip64LocatorOffset)).use { locator ->
                                        if (locator.p() == 117853008) {
                                            val diskWithCentralDirectory = locator.p()
                                            val zip64RecordOffset = locator.q()
                                            // The read throws unless the third value read is 1 and
                                            // the disk value is 0.
                                            if (locator.p() != 1 || diskWithCentralDirectory != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            qj.w_2(handle.d(zip64RecordOffset)).use { zip64Source ->
                                                val signature = zip64Source.p()
                                                // A wrong value at zip64RecordOffset fails with both
                                                // the expected and the found value, as formatted by
                                                // rj.b_2.c, in the message.
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + rj.b_2.c(101075792) + " but was " +
                                                            rj.b_2.c(signature)
                                                    )
                                                }
                                                // Twelve bytes are skipped before the disk numbers,
                                                // and eight more before the offset.
                                                zip64Source.F(12L)
                                                val diskNumber = zip64Source.p()
                                                val zip64DiskWithCentralDirectory = zip64Source.p()
                                                val entryCount = zip64Source.q()
                                                if (entryCount != zip64Source.q() || diskNumber != 0 || zip64DiskWithCentralDirectory != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Source.F(8L)
                                                val centralDirectoryOffset = zip64Source.q()
                                                // This replaces the 32-bit record's count and
                                                // offset, and keeps its commentByteCount.
                                                eocdRecord = o_2(entryCount, centralDirectoryOffset, commentByteCount)
                                            }
                                        }
                                    }
                                }
                                // eocdRecord is lateinit, but the scan loop only exits by
                                // assigning it and breaking, or by throwing, so it is always set
                                // here.
                                val record = eocdRecord
                                val centralDirectoryOffset = record.b
                                val entries = ArrayList<rj.f>()
                                qj.w_2(handle.d(centralDirectoryOffset)).use { directorySource ->
                                    var entryIndex = 0L
                                    val entryCount = record.a
                                    // Entries are read one after another from
                                    // centralDirectoryOffset; entryIndex counts every entry read,
                                    // whether kept or not.
                                    while (entryIndex < entryCount) {
                                        val entry = rj.b_2.d(directorySource)
                                        // An entry whose e value is not below
                                        // centralDirectoryOffset fails the whole archive.
                                        if (entry.e >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries accepted by ShareClient.acceptsPath are
                                        // kept; rejected ones still advance the count.
                                        if (ShareClient.acceptsPath(entry.a)) {
                                            entries.add(entry)
                                        }
                                        entryIndex += 1L
                                    }
                                }
                                // The value of this call is the block's result and becomes
                                // zipFileSystem.
                                qj.F_2(zipPath, systemFileSystem, rj.b_2.b(entries))
                            }
                            root = Pair(zipFileSystem, rj.e.f)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Jar roots come first in the result, then directory roots; an IOException from
                // any archive escapes invoke, so no partial list is returned.
                jarRoots + directoryRoots
            }
            27 -> receiver as RalmetoFragment
            28 -> (receiver as DeferredProviderLambda).invoke() as ViewModelStoreOwner
            else -> {
                // Every index not matched above, including negative ones and 29 upward, runs the
                // receiver as a PendingTask and yields Unit.
                PendingTask.execute(receiver as PendingTask)
                Unit
            }
        }
    }
}
