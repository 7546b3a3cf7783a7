/*
 * Dagger factory that asks the Retrofit instance from retrofitSource for a service proxy. Kind 0
 * yields ApiService and any other kind yields UserConfigApi; each get() calls create again.
 */
package app.di11

import api.ApiService
import app.di7.ActivityWebViewFallbackBinding
import retrofit2.Retrofit
import app.userconfig3.UserConfigApi

class RetrofitServiceProvider(
    appModule: ActivityWebViewFallbackBinding,
    val retrofitSource: Q5.b_2<*>,
    val kind: Int,
) : dagger.internal.Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> (retrofitSource.get() as Retrofit).create(ApiService::class.java)
        else -> (retrofitSource.get() as Retrofit).create(UserConfigApi::class.java)
    }
}
