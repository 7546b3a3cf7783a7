/*
 * Supplies Retrofit service instances on demand: get takes the Retrofit object from the shared
 * provider and creates one of two bookmark service interfaces, chosen by the index fixed at
 * construction.
 */
package app.di16

import dagger.internal.Factory as b_2
import analytics.Analytics2
import app.bookmark.api2.BookmarkApi
import app.bookmark2.BookmarkApi2
import app.di13.SwitchingProvider
import retrofit2.Retrofit

class ServiceProvider(

    analytics2: Analytics2,
    private val retrofitProvider: SwitchingProvider,

    private val index: Int

) : b_2<Any> {

    override fun get(): Any {

        // Index 0 yields BookmarkApi; any other value, negative ones included, yields
        // BookmarkApi2.
        return when (index) {

            0 -> {

                val retrofit =
                    retrofitProvider.get() as Retrofit

                retrofit.create(BookmarkApi::class.java)
            }

            else -> {

                val retrofit =
                    retrofitProvider.get() as Retrofit

                retrofit.create(BookmarkApi2::class.java)
            }
        }
    }
}
