/*
 * Dagger factory that gives one of two API types, picked by the type code fixed at construction.
 */
package app.di15

import app.di13.SwitchingProvider
import app.rewards.api.RewardsQrApi
import app.rewards.api.RewardsScanApi

class ServiceFactory(
    private val module: ScreenModule,
    private val retrofitProvider: SwitchingProvider,
    private val type: Int,
) : dagger.internal.Factory<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // The provider's result is cast before use; a different runtime type throws
        // ClassCastException here.
        val retrofit= retrofitProvider.get() as Bj.X_2

        // Type 0 passes RewardsQrApi to b; every other value, including negatives, passes
        // RewardsScanApi.
        return when (type) {
            0 -> retrofit.b(RewardsQrApi::class.java)
            else -> retrofit.b(RewardsScanApi::class.java)
        } as Any

    }
}
