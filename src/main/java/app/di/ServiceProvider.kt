/*
 * Creates a Retrofit service interface from the Retrofit instance that the provider returns,
 * building a new service object on every get call.
 */
package app.di

import app.bookmark.api.BookmarkFeedApi
import app.subscription3.SubscriptionService
import retrofit2.Retrofit

class ServiceProvider(
    module: ScreenContext,
    private val provider: Provider,
    private val index: Int,
) : dagger.internal.Factory<Any> {
    // The index selects which service the Retrofit instance creates.
    override fun get(): Any {
        // Index 0 gives BookmarkFeedApi; any other value gives SubscriptionService.
        return when (index) {
            0 -> (provider.get() as Retrofit)
                .create(BookmarkFeedApi::class.java)
            else -> (provider.get() as Retrofit)
                .create(SubscriptionService::class.java)
        }
    }
}
