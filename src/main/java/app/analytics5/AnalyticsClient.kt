/*
 * Holds an analytics SDK Configuration, a coroutine setup, the added plugins and the last
 * identified user id. Processed events are only logged at debug level, and flush does nothing.
 * Plugins are attached through add and found again by type with findPlugin, while an identify
 * event updates userInfo.
 */
package app.analytics5

import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.Configuration
import com.segment.analytics.kotlin.core.IdentifyEvent
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

/**
 * Stand-in for the client of the in-house analytics service, which cannot be reached here: it
 * keeps the configuration, the plugins and the identified user, and sends nothing.
 */
class AnalyticsClient(val configuration: Configuration) {

    /** Where the client runs its work. */
    class CoroutineConfig(
        val scope: CoroutineScope,
        val dispatcher: CoroutineDispatcher,
        val ioDispatcher: CoroutineDispatcher,
    )

    /**
     * Volatile, so a userId written by process on one thread is seen by readers on other threads.
     */
    class UserInfo(@Volatile var userId: String? = null)

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope.
     */
    val coroutineConfig = CoroutineConfig(
        CoroutineScope(SupervisorJob() + Dispatchers.Default),
        Dispatchers.Default,
        Dispatchers.IO,
    )

    val scopeHolder: CoroutineConfig
        get() = coroutineConfig

    val userInfo = UserInfo()

    /**
     * Copy-on-write, so findPlugin can iterate while another thread adds a plugin.
     */
    private val plugins = CopyOnWriteArrayList<Any>()

    fun add(plugin: Any): AnalyticsClient {
        plugins.add(plugin)
        // As the analytics SDK does, a plugin is handed its client when it is added.
        (plugin as? platform.Plugin)?.setAnalytics(this)
        // Returns the client so that calls to add can be chained.
        return this
    }

    /**
     * Gives the first plugin, in the order added, that is an instance of type, or null when none
     * matches.
     */
    fun findPlugin(type: KClass<*>): Any? = plugins.firstOrNull { type.isInstance(it) }

    /** Records the user of an identify event; events are not sent anywhere. */
    fun process(event: BaseEvent, enrichment: Any?) {
        // An identify event with an empty userId leaves the recorded user unchanged.
        if (event is IdentifyEvent && event.userId.isNotEmpty()) {
            userInfo.userId = event.userId
        }
        log("event ${event.type} not sent (no analytics service)")
    }

    fun log(message: String) {
        Timber.tag("AnalyticsClient").d(message)
    }

    /** The client itself: there is no upload queue to flush. */
    fun dispatcher(): AnalyticsClient = this

    fun flush(@Suppress("UNUSED_PARAMETER") type: Any?) {}
}
