/*
 * Runs one of several unrelated jobs picked by kind, each casting target and argument to the types
 * that kind expects. The jobs are: adding a download listener, changing the status of stopped
 * downloads, deleting or removing downloads and reporting them, posting all stored downloads to a
 * callback, and building an enum serial descriptor. The others collect alternative JSON names,
 * handle HTTP/2 settings and stream callbacks, and append a record to a rotating file. A target or
 * argument that does not match the kind fails with ClassCastException. Kind 9 queues a kind 7
 * instance that reports the merged settings to the connection listener.
 */
package app.dispatch2

import app.callbacks.ListenerRunnable
import app.defaults.ErrorDefaults
import app.descriptors.EnumDescriptor
import app.json2.JsonConfig
import app.json2.JsonNames
import app.jsonutil.NamesValidator
import app.kinds.SerialKinds
import app.network.ConnectionTask
import app.network.http2.ErrorCode
import app.network.http2.Http2Connection
import app.network.http2.Http2Stream
import app.network.http2.Settings
import app.reporting.AppLogger
import app.serial.JsonException
import app.serial.SerializerHolder
import app.session.ConnectionRequest
import app.status.StatusOrdinals
import app.storage.DownloadStore
import app.util.Preconditions
import com.tonyodev.fetch2.database.DownloadInfo
import download.DownloadListenerAdapter
import download.DownloadsCallback
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

class ScheduledTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Function0<Any?> {

    /**
     * Puts the dispatcher in target and the task in argument, the layout kinds 2 and 3 expect;
     * they then cast argument to FileDeleteTask.
     */
    constructor(task: Function0<Any?>, dispatcher: Dispatcher, kind: Int) : this(kind, dispatcher, task)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val handler = (target as Dispatcher).fetchHandler
                val listener = argument as DownloadListenerAdapter
                // The listener list is changed under its own monitor, and the listener is then
                // registered with the coordinator under this handler's id.
                synchronized(handler.listeners) {
                    handler.listeners.add(listener)
                }
                handler.listenerCoordinator.addListener(handler.listenerId, listener)
                handler.logger.debug("Added listener $listener")
                return Unit
            }
            1 -> {
                val handler = (target as Dispatcher).fetchHandler
                val ids = argument as List<Any?>
                val database = handler.databaseManager
                // Missing ids are dropped, and the records are stopped before their statuses are
                // rewritten.
                val list = database.get(ids).filterNotNull()
                handler.stopDownloads(list)
                val deletedList = ArrayList<DownloadInfo>()
                for (downloadInfo in list) {
                    val ordinal = StatusOrdinals.ordinalOf(downloadInfo.status)
                    // Only records whose status ordinal is not 0, 4 or 6 are changed, persisted
                    // and returned, so a record already at ordinal 6 is skipped on a repeated
                    // call.
                    if (ordinal != 0 && ordinal != 4 && ordinal != 6) {
                        downloadInfo.status = 6
                        downloadInfo.error = ErrorDefaults.NO_ERROR
                        deletedList.add(downloadInfo)
                    }
                }
                database.update(deletedList)
                return deletedList
            }
            2 -> {
                val dispatcher = target as Dispatcher
                try {
                    // An exception from the delete task or from a listener call is caught below,
                    // where it is logged and recorded, and the list is then not posted.
                    val deletedList = (argument as FileDeleteTask).invoke() as List<Any?>
                    for (downloadInfo in deletedList) {
                        downloadInfo as DownloadInfo
                        dispatcher.logger.debug("Deleted download $downloadInfo")
                        (dispatcher.listenerCoordinator.mainListener as DownloadListenerAdapter).onDeleted(downloadInfo)
                    }
                    // Each record is reported to the main listener one by one, and then the whole
                    // list is posted through mainHandler, with 0 here and 1 in kind 3.
                    dispatcher.mainHandler.post(DownloadListRunnable(deletedList, 0))
                } catch (exception: Exception) {
                    dispatcher.logger.error("Fetch with namespace LibGlobalFetchLib error", exception)
                    Preconditions.errorFromMessage(exception.message).throwable = exception
                }
                return Unit
            }
            3 -> {
                val dispatcher = target as Dispatcher
                try {
                    val removedList = (argument as FileDeleteTask).invoke() as List<Any?>
                    for (downloadInfo in removedList) {
                        downloadInfo as DownloadInfo
                        dispatcher.logger.debug("Removed download $downloadInfo")
                        (dispatcher.listenerCoordinator.mainListener as DownloadListenerAdapter).onRemoved(downloadInfo)
                    }
                    dispatcher.mainHandler.post(DownloadListRunnable(removedList, 1))
                } catch (exception: Exception) {
                    dispatcher.logger.error("Fetch with namespace LibGlobalFetchLib error", exception)
                    Preconditions.errorFromMessage(exception.message).throwable = exception
                }
                return Unit
            }
            4 -> {
                return postQueuedDownloads()
            }
            5 -> {
                val serializerHolder = target as SerializerHolder
                val serializerDescriptor: PluginGeneratedSerialDescriptor? =
                    serializerHolder.overriddenDescriptor as EnumDescriptor?
                val descriptor = serializerDescriptor ?: run {
                    val enumValues = serializerHolder.values as Array<Enum<*>>
                    val enumName = argument as String
                    EnumDescriptor(enumName, enumValues.size).also { descriptor ->
                        for (element in enumValues) {
                            descriptor.addElement(element.name, isOptional = false)
                        }
                    }
                }
                return descriptor
            }
            6 -> {
                val map = LinkedHashMap<String, Int>()
                val config = argument as JsonConfig
                // Maps each alternative JSON name to the index of the element that declares it.
                NamesValidator.check(config, target as SerialDescriptor)
                val n = target.elementsCount
                for (index in 0 until n) {
                    val an = target.getElementAnnotations(index).filterIsInstance<JsonNames>()
                    // only a single JsonNames annotation is taken into account
                    val jsonNames = an.singleOrNull()
                    if (jsonNames != null) {
                        val names = jsonNames.names
                        names?.forEach { name ->
                            val entityName = if (target.kind == SerialKinds.ENUM) "enum value" else "property"
                            // A name claimed twice throws JsonException naming both elements, for
                            // example 'id' on element 0 and again on element 3. This includes a
                            // name repeated within one element's own list.
                            if (map.containsKey(name)) {
                                throw JsonException("The suggested name '$name' for $entityName ${target.getElementName(index)} is already one of the names for $entityName " +
                                        "${target.getElementName(map[name]!!)} in $target")
                            }
                            map[name] = index
                        }
                    }
                }
                // An empty result is swapped for emptyMap.
                return map.takeIf { it.isNotEmpty() } ?: emptyMap<String, Int>()
            }
            7 -> {
                target as Http2Connection
                // The ObjectRef holds the merged settings that applyConnectionSettings stored
                // before it queued this task.
                target.listener.onSettings(target, (argument as Ref.ObjectRef<Settings>).element)
                return Unit
            }
            8 -> {
                try {
                    (target as Http2Connection).listener.onStream(argument as Http2Stream)
                } catch (e: IOException) {
                    // An IOException from the listener is logged at level 4 and the stream is
                    // closed with PROTOCOL_ERROR. A failure while closing is ignored, so the task
                    // still returns normally.
                    AppLogger.log("Http2Connection.Listener failure for " + (target as Http2Connection).connectionName, e, 4)
                    try {
                        (argument as Http2Stream).close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }
            9 -> {
                return applyConnectionSettings()
            }
            else -> {
                val seesion = target as ConnectionRequest
                // openFile's result decides both whether the header is written first and, further
                // down, whether the record gets a leading comma.
                var containsPar: Boolean = seesion.store.openFile(seesion.fileName())
                val api = seesion.header
                val userId = seesion.store
                if (containsPar) { userId.write(api) }

                // A missing file counts as length 0, so a new file is started only once the
                // current one exceeds 475000 bytes, and that new file gets the header.
                if (((userId.file as File?)?.length() ?: 0L) > 475000L) {
                    // the current file is too big, continue in a new one
                    seesion.rotate()
                    containsPar = userId.openFile(seesion.fileName())
                    userId.write(api)
                }

                val builder = StringBuilder()
                // When openFile returned false, a comma separates this record from what the file
                // already holds; otherwise the record follows the header directly.
                if (!containsPar) { builder.append(',') }
                val api2 = argument as String
                userId.write(builder.append(api2).toString())
                return Unit
            }
        }
    }

    private fun postQueuedDownloads(): Any? {
        val dispatcher = this.target as Dispatcher
        val dataBaseStuff = dispatcher.fetchHandler.databaseManager
        val searchData: List<DownloadInfo>
        // All records are read under the database lock and then handed to the callback through
        // mainHandler, not on the calling thread.
        synchronized(dataBaseStuff.lock) {
            searchData = (dataBaseStuff.database as DownloadStore).getAll()
        }
        val arg = argument as DownloadsCallback
        val dispatchRunnable = ListenerRunnable(10, arg, searchData)
        dispatcher.mainHandler.post(dispatchRunnable)
        return Unit
    }

    private fun applyConnectionSettings(): Any? {
        val connectionTask = this.target as ConnectionTask
        val inputSettings = this.argument as Settings
        val updatedSettings = Ref.ObjectRef<Settings>()
        val connection = connectionTask.connection as Http2Connection
        var delta = 0L
        var streams: Array<Http2Stream>? = null
        // The writer lock is taken before the connection lock. The ack is written after the
        // connection lock is released but while the writer lock is still held.
        synchronized(connection.writer) {
            synchronized(connection) {
                val oldSettings = connection.peerSettings
                val mergedSettings = Settings()
                mergedSettings.merge(oldSettings)
                mergedSettings.merge(inputSettings)
                updatedSettings.element = mergedSettings
                // delta is the change in initial window size. For example, raising it from 65535
                // to 131070 gives 65535, which is later added to every open stream's
                // writeBytesMaximum.
                delta = mergedSettings.initialWindowSize().toLong() - oldSettings.initialWindowSize()
                // open streams only need updating when the initial window size changed
                if (delta != 0L && connection.streams.isNotEmpty()) {
                    // The streams are copied into an array so their limits can be adjusted after
                    // the locks are released.
                    streams = connection.streams.values.toTypedArray()
                }
                connection.peerSettings = updatedSettings.element
                // The listener is told later, as a kind 7 task on the connection's queue, not
                // while these locks are held.
                connection.taskQueue.execute("${connection.connectionName} onSettings", ScheduledTask(7, connection, updatedSettings))
            }
            try {
                connection.writer.applyAndAckSettings(updatedSettings.element)
            } catch (e: IOException) {
                // A failure to write the ack fails the connection, yet the stream limits below are
                // still adjusted.
                connection.failConnection(e)
            }
        }
        if (streams != null) {
            for (stream in streams) {
                synchronized(stream) {
                    stream.writeBytesMaximum += delta
                    // Waiting writers are woken only when the window grew; a shrink only lowers
                    // the limit.
                    if (delta > 0L) {
                        (stream as java.lang.Object).notifyAll()
                    }
                }
            }
        }

        return Unit
    }
}
