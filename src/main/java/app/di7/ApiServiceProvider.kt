package app.di7

import factory.Factory
import app.inject.ComponentProvider
import rest.RestClient

/**
 * Provides API service instances.
 */
internal class ApiServiceProvider(
    private val module: ApiServiceModule,
    private val retrofitProvider: @JvmSuppressWildcards ComponentProvider<RestClient>,
    // 0 selects the general API service, any other value the trending topics service
    private val serviceType: Int,
) : Factory {

    /**
     * Resolves a fresh client from the provider on every call, then builds the service chosen at
     * construction; every non-zero type falls through to trending topics.
     */
    override fun get(): Any {
        val retrofit = retrofitProvider.get()
        return when (serviceType) {
            0 -> module.apiService(retrofit)
            else -> module.trendingTopicsApiService(retrofit)
        }
    }
}
