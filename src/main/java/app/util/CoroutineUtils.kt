/*
 * Companion helpers used without an instance, while subclasses supply only the layout callback.
 * The analytics helpers read the current ReferralStatus from the client's notifier and, when one
 * exists, dispatch a new value back to it. The storage helpers each make two suspending
 * DBUtil.performSuspending calls on the holder's database, and the second starts only after the
 * first returns. The remaining helpers build channels from a capacity and overflow policy, map
 * status codes, sweep image files and filter log messages.
 */
package app.util

import androidx.room.util.DBUtil
import app.analytics5.AnalyticsClient
import app.analytics5.AnalyticsLogger
import app.analytics5.PluginAction
import app.analytics5.ReferralStatus
import app.analytics5.SetHolder
import app.analytics5.StatusQuery
import app.analytics5.StatusUpdate
import app.bookmark.paging.CacheQuery
import app.bottomsheet.cache.BottomSheetDaoHolder
import app.bottomsheet.cache.InsertBottomSheetsBlock
import app.launcher.CoroutineLauncher
import app.layout.LayoutItem
import app.logging.LogKindMap
import app.media3.LogMessage
import app.city.data.DatabaseQuery
import app.reporting.ReportingKind
import app.status.Status
import com.segment.analytics.kotlin.core.Settings
import coroutines.BlockCoroutine
import coroutines.ReceiverSuspendBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import valdevan.DatabaseHolder
import valdevan.TransactionBlock

/**
 * A collection of helper functions for coroutines, channels, event analytics, and storage operations.
 */
abstract class CoroutineUtils {
    abstract fun layoutItem(layoutItem: LayoutItem, x: Float, y: Float)

    companion object {
        suspend fun refreshStatusAndReport(clientInstance: AnalyticsClient) {
            val settings = clientInstance.settings
            val key = settings.writeKey
            val notifier = clientInstance.holder.notifier
            val constantValue = "aJ9ecUDq1YuptMwHpr95iRAAU4a"
            // With no current ReferralStatus, the method returns before dispatching a query or
            // starting the update.
            notifier.currentState(ReferralStatus::class) ?: return
            notifier.dispatch(StatusQuery(false, 1), ReferralStatus::class)
            // The update runs on the holder's context only after the StatusQuery dispatch above
            // has returned.
            CoroutineLauncher.runOn(
                StatusUpdate(clientInstance, constantValue, key, null),
                clientInstance.holder.context
            )
        }

        suspend fun insertItems(holderV2: BottomSheetDaoHolder, dtoList: ArrayList<*>) {
            // The CacheQuery call finishes before the insert block starts, so the insert always
            // comes after it.
            DBUtil.performSuspending(holderV2.database, false, true, CacheQuery(1))
            DBUtil.performSuspending(holderV2.database, false, true, InsertBottomSheetsBlock(holderV2, dtoList, 1))
        }

        suspend fun replaceItems(holder: DatabaseHolder, list: List<*>) {
            DBUtil.performSuspending(holder.database, false, true, DatabaseQuery(7))
            val block = TransactionBlock(holder, list, 1)
            DBUtil.performSuspending(holder.database, false, true, block)
        }

        // Returns a continuation that has not been passed through an interceptor.
        fun createUnintercepted(
            recv: Continuation<Any?>,
            destination: Continuation<Any?>,
            block: Function2<Any?, Continuation<Any?>, Any?>
        ): Continuation<*> {
            // Compiled suspend lambdas build their own continuation through create(recv,
            // destination). Any other function is wrapped in one of two classes, chosen by whether
            // the destination has an empty context.
            return if (block is BaseContinuationImpl) {
                block.create(recv, destination)
            } else {
                val context = destination.context
                if (context === EmptyCoroutineContext) {
                    ReceiverSuspendBlock(destination, recv, block)
                } else {
                    BlockCoroutine(destination, context, block, recv)
                }
            }
        }

        /**
         * Returns the intercepted continuation when one is available, otherwise the continuation itself.
         */
        fun Continuation<Any?>.interceptedOrSelf(): Continuation<Any?> =
            (this as? ContinuationImpl)?.intercepted() ?: this

        fun fromCode(code: Int): Status {
            // Linear scan in declaration order, so if two entries share a code the first one wins.
            // A code that matches no entry gives Status.Unknown instead of null.
            return Status.values().find { status ->
                status.code == code
            } ?: Status.Unknown
        }

        fun <E> createChannel(
            capacity: Int = Channel.RENDEZVOUS,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): Channel<E> {
            return when (capacity) {
                Channel.RENDEZVOUS -> {
                    // A rendezvous channel has no buffer for a drop policy to act on, so any
                    // policy other than SUSPEND turns it into a one-slot buffered channel.
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        Channel(Channel.RENDEZVOUS)
                    } else {
                        Channel(1, onBufferOverflow)
                    }
                }
                Channel.UNLIMITED -> {
                    Channel(Channel.UNLIMITED)
                }
                // Conflation is expressed as a one-slot DROP_OLDEST buffer. Asking for it together
                // with any other policy is rejected.
                Channel.CONFLATED -> {
                    if (onBufferOverflow != BufferOverflow.SUSPEND) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    Channel(1, BufferOverflow.DROP_OLDEST)
                }
                Channel.BUFFERED -> when {
                    // With a non-SUSPEND policy, the default buffered size is replaced by a single
                    // slot.
                    onBufferOverflow == BufferOverflow.SUSPEND -> Channel(Channel.BUFFERED)
                    else -> Channel(1, onBufferOverflow)
                }
                else -> when {
                    // Explicit sizes pass through unchanged: createChannel(5,
                    // BufferOverflow.DROP_LATEST) yields Channel(5, DROP_LATEST).
                    onBufferOverflow == BufferOverflow.SUSPEND -> Channel(capacity)
                    else -> Channel(capacity, onBufferOverflow)
                }
            }
        }

        /**
         * Deletes image files generated during Mixpanel interaction.
         *
         * @param file The file or directory to scan; directories are searched recursively.
         */
        fun deleteMixpanelImages(file: java.io.File) {
            // Each recursive call has its own try, so a failure on one entry does not stop its
            // siblings from being processed.
            try {
                if (file.isDirectory) {
                    // Children are handled before the directory's own name is checked. A null from
                    // listFiles skips the recursion.
                    file.listFiles()?.forEach { deleteMixpanelImages(it) }
                }
                if (file.name.contains("MixpanelAPI.Images.") || file.name.contains("MP_IMG_")) {
                    // The boolean result of delete is ignored.
                    file.delete()
                }
            } catch (e: Exception) {
                // Failures while deleting files are ignored
            }
        }

        /**
         * Passes a log message to the shared logger, except for the kind that is skipped.
         */
        fun AnalyticsLogger.logMessage(
            message: String,
            kind: Int
        ) {
            // Writes go to AnalyticsClient.logger, not to the receiver.
            val sink = AnalyticsClient.logger
            val entry = LogMessage(kind, message)
            // The kind is mapped through ReportingKind.ordinalOf and then LogKindMap.branches.
            // Only a branch value of 1 drops the message; every other value writes it.
            when (LogKindMap.branches[ReportingKind.ordinalOf(kind)]) {
                // messages of the first mapped kind are not logged
                1 -> return
                else -> sink.write(entry)
            }
        }

        /**
         * Collects plugin entries for the current state and dispatches them with the given settings.
         */
        suspend fun processSettings(tracker: AnalyticsClient, settings: Settings) {
            val notifier = tracker.holder.notifier
            val status: ReferralStatus? = notifier.currentState(ReferralStatus::class)
            // Nothing is collected or dispatched while no ReferralStatus is present.
            status?.let {
                // Insertion order is kept, and duplicate entries from plugins collapse into one.
                val set = LinkedHashSet<Any?>()
                tracker.plugins().runOnEach(PluginAction(it, set, 0, settings))
                val setHolder = SetHolder(0)
                setHolder.items = set
                // The set is fully filled by the plugins before the holder is dispatched.
                notifier.dispatch(setHolder, ReferralStatus::class)
            }
        }
    }

}
