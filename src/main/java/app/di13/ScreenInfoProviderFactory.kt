/*
 * Creates a dark-mode or theme telemetry object around a ScreenInfo taken from the provider,
 * choosing which one by factoryId.
 */
package app.di13

import dagger.internal.Factory
import dagger.internal.Provider
import app.screen3.ScreenInfo
import app.telemetry.DarkModeTelemetry
import app.telemetry.ThemeTelemetry

class ScreenInfoProviderFactory(private val owner: MultiPurposeAdapter,
                           private val provider: Provider<ScreenInfo>, private val factoryId: Int
                           ) : Factory<Any> {

    /**
     * factoryId 0 gives DarkModeTelemetry and any other value gives ThemeTelemetry; each call
     * fetches ScreenInfo anew and builds a new object.
     */
    override fun get(): Any {
        return when (factoryId) {
            0 -> {
                val screenInfo = provider.get() as ScreenInfo
                DarkModeTelemetry(screenInfo)
            }
            else -> {
                val screenInfo = provider.get() as ScreenInfo
                ThemeTelemetry(screenInfo)
            }
        }
    }
}
