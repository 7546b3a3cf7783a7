/*
 * Creates a formatter bound to the Context that the injected provider returns, building a new
 * instance on each get call.
 */
package app.di

import android.content.Context
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter

class ContextProvider(
    private val module: ScreenContext,
    private val contextProvider: dagger.internal.Provider<*>,
    private val index: Int,
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        // Index 0 yields TimeFormatter; every other index, negatives included, falls through to
        // RelativeTimeFormatter.
        return when (index) {
            0 -> {
                TimeFormatter(
                    (contextProvider.get() as Context),
                )
            }

            else -> {
                RelativeTimeFormatter(
                    context = (contextProvider.get() as Context),
                )
            }
        }
    }
}
