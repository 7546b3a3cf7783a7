/*
 * The id is fixed at construction and checked only in get, so a provider built with any id other
 * than 0 or 1 fails on first use with an AssertionError holding that id.
 */
package injection

import analytics.AnalyticsContext
import dagger.internal.Provider

/**
 * Provider of one object of an [AnalyticsContext] graph, chosen by id: 0 gives the screen info,
 * 1 the application context the screen's view model is built with.
 */
class AnalyticsSwitchingProvider(private val graph: AnalyticsContext, private val id: Int) : Provider<Any> {
    override fun get(): Any = when (id) {
        0 -> graph.screenInfo
        1 -> graph.context
        else -> throw AssertionError(id)
    }
}
