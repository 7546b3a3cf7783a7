/*
 * Dagger factory whose kind, fixed at construction, picks what get() returns: 0 is the
 * application, 1 is a new Q.a_2(), 2 is a new FlipperInterceptor, and 3 is the device-id provider.
 */
package app.di11

import app.di7.ActivityWebViewFallbackBinding
import appstate.AppStateHolder
import com.valbeto.DBApplication
import app.core.FlipperInterceptor
import device.identity.DeviceIdProvider

class AppComponentProvider(
    val appModule: ActivityWebViewFallbackBinding,
    val kind: Int,
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        // Any other kind, including a negative one, falls through to the app state holder.
        return when (kind) {
            0 -> appModule.application as DBApplication
            1 -> {
                (appModule.application as DBApplication).applicationContext
                Q.a_2()
            }
            2 -> FlipperInterceptor()
            3 -> appModule.deviceIdProvider as DeviceIdProvider
            else -> appModule.appState as AppStateHolder
        }
    }
}
