/*
 * Dagger factory whose providerId picks the ScreenContext method: 0 builds the relative time
 * formatter from a Context, and any other id builds the subscription service from a Retrofit.
 */
package app.provider

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import app.di.ScreenContext
import retrofit2.Retrofit

class ServiceProvider(
    private val module: ScreenContext,
    private val factory: Provider<*>,
    private val providerId: Int,
) : Factory<Any> {

    override fun get(): Any = when (providerId) {

        0 -> module.provideRelativeTimeFormatter((factory.get() as Context))

        else -> module.provideSubscriptionService((factory.get() as Retrofit))
    }

}
