/*
 * Turns the injected Retrofit into the API interface picked by id. Any id other than 0 to 2 yields
 * the video API.
 */
package app.di12

import app.analytics.bridge.NewsFeedTransientDataSource2
import app.api.AppConfigApi
import app.city.CountryApi
import app.subscription3.SubscriptionService
import app.video.api.VideoApi
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/** Creates the Retrofit service selected by [id]. */
class ServiceApiProvider(
    module: NewsFeedTransientDataSource2,
    private val retrofit: Provider<Retrofit>,
    private val id: Int,
) : Factory<Any> {
    override fun get(): Any {
        return when (id) {
            // Retrofit is obtained from the provider only when get runs, and create builds a new
            // service proxy on each call.
            0 -> retrofit.get().create(AppConfigApi::class.java)
            1 -> retrofit.get().create(CountryApi::class.java)
            2 -> retrofit.get().create(SubscriptionService::class.java)
            else -> retrofit.get().create(VideoApi::class.java)
        }
    }
}
