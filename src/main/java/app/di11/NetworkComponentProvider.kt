/*
 * One Dagger factory class serves two bindings, and kind chooses between them. Kind 0 builds a
 * Yi.B_2 by copying every setting of an upstream Yi.B_2, then layers the app's interceptors,
 * authenticator and event listener on top. Kind 1 builds a WebLocalDataSource from thirteen
 * dependencies. Each secondary constructor fixes kind and stores its providers by position, so the
 * field names match only the kind 0 meaning. get() resolves its providers on every call and
 * returns a new object each time; nothing is cached here.
 */
package app.di11

import ads.AdParamsHolder
import app.di7.ActivityWebViewFallbackBinding
import app.auth4.AccessTokenInterceptor
import app.auth4.AppHeaderInterceptor
import app.auth4.DaoFactoryHolder as LanguageInterceptor
import app.auth4.PreferenceReader
import app.auth4.TokenAuthenticator
import app.base.AppInfo2
import app.callbacks.ConnectionPoolComponent
import app.city.data.CityDataDao
import app.city.data.RajyaDataDao
import com.valbeto.libraries.core.login.LoginLocalDataSource
import app.userconfig4.ConsentManager
import app.database.CategoryPreferenceDao
import app.core.FlipperInterceptor
import app.core.ValueEncoder
import app.userconfig.TweakConfigLoader
import app.userconfig.UserConfigHeaderFilter
import app.annotation.CacheInterceptor
import app.quatavio.FallbackRequestConfigInterceptor
import app.quatavio.QuataVioEvaluator
import device.identity.DeviceIdProvider
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import app.logging.AppHttpLogger
import logging.HttpEventListener
import app.prefs.listeners.UserAccountPrefs
import aldatro.LoggingConfig
import app.userconfig6.WebLocalDataSource

/**
 * The primary constructor is private, so kind and the providers always come from one of the two
 * secondary constructors below.
 */
class NetworkComponentProvider private constructor(
    val kind: Int,
    val upstreamClientProvider: dagger.internal.Provider<*>,
    val addAuthTokenInterceptorProvider: dagger.internal.Provider<*>,
    val addDefaultHeaderInterceptorProvider: dagger.internal.Provider<*>,
    val flipperInterceptorProvider: dagger.internal.Provider<*>,
    val chuckerInterceptorProvider: dagger.internal.Provider<*>,
    val serverHeaderInterceptorProvider: dagger.internal.Provider<*>,
    val clevertapTapHeaderInterceptorProvider: dagger.internal.Provider<*>,
    val appSharedPreferencesProvider: dagger.internal.Provider<*>,
    val appHttpLoggingInterceptorProvider: dagger.internal.Provider<*>,
    val remoteAldaTroProvisionerProvider: dagger.internal.Provider<*>,
    val quataVioEvaluatorProvider: dagger.internal.Provider<*>,
    val dnsProvider: dagger.internal.Provider<*>,
) : dagger.internal.Factory<Any> {
    /**
     * Kind 0. appModule is not stored. dnsProvider, the fourth argument, goes into the last field,
     * so each later argument lands one field earlier; for example, p3 becomes
     * addDefaultHeaderInterceptorProvider.
     */
    constructor(
    appModule: ActivityWebViewFallbackBinding,
    p0: dagger.internal.Provider<*>,
    p1: dagger.internal.Provider<*>,
    dnsProvider: mb.c<*>,
    p3: dagger.internal.Provider<*>,
    p4: dagger.internal.Provider<*>,
    p5: dagger.internal.Provider<*>,
    p6: dagger.internal.Provider<*>,
    p7: dagger.internal.Provider<*>,
    p8: dagger.internal.Provider<*>,
    p9: dagger.internal.Provider<*>,
    p10: dagger.internal.Provider<*>,
    p11: dagger.internal.Provider<*>,
) : this(0,
    p0,
    p1,
    p3,
    p4,
    p5,
    p6,
    p7,
    p8,
    p9,
    p10,
    p11,
    dnsProvider,
)
    /**
     * Kind 1. The twelve providers fill the fields in order, so here upstreamClientProvider
     * supplies a ConnectionPoolComponent and dnsProvider supplies a CategoryPreferenceDao.
     */
    constructor(
    p0: dagger.internal.Provider<*>,
    p1: dagger.internal.Provider<*>,
    p2: dagger.internal.Provider<*>,
    p3: dagger.internal.Provider<*>,
    p4: dagger.internal.Provider<*>,
    p5: dagger.internal.Provider<*>,
    p6: dagger.internal.Provider<*>,
    p7: dagger.internal.Provider<*>,
    p8: dagger.internal.Provider<*>,
    p9: dagger.internal.Provider<*>,
    p10: dagger.internal.Provider<*>,
    dnsProvider: dagger.internal.Provider<*>,
) : this(1,
    p0,
    p1,
    p2,
    p3,
    p4,
    p5,
    p6,
    p7,
    p8,
    p9,
    p10,
    dnsProvider,
)
    /**
     * Any kind other than 0 takes the WebLocalDataSource branch. That branch passes the twelve
     * field providers in order and adds a new ValueEncoder as the eighth argument.
     */
    override fun get(): Any = when (kind) {
        0 -> run {
            // Each get() reads every provider once and casts it to the type this branch expects,
            // so a mismatched binding fails here with ClassCastException.
            val upstreamClient = upstreamClientProvider.get() as Yi.B_2
            val addAuthTokenInterceptor = addAuthTokenInterceptorProvider.get() as AccessTokenInterceptor
            // dnsProvider is read through mb.c, and its value becomes the authenticator assigned
            // to h further down.
            val tokenAuthenticator = (dnsProvider as mb.c<*>).get() as TokenAuthenticator
            val addDefaultHeaderInterceptor = addDefaultHeaderInterceptorProvider.get() as AppHeaderInterceptor
            val flipperOkHttpInterceptor = flipperInterceptorProvider.get() as FlipperInterceptor
            val chuckerInterceptor = chuckerInterceptorProvider.get() as Q.a_2
            // Unlike the other interceptors, the cache interceptor is created here with argument 0
            // rather than injected.
            val cacheInterceptor = CacheInterceptor(0)
            val serverHeaderInterceptor = serverHeaderInterceptorProvider.get() as UserConfigHeaderFilter
            val clevertapTapHeaderInterceptor = clevertapTapHeaderInterceptorProvider.get() as TweakConfigLoader
            val appDefaultSharedPreferences = appSharedPreferencesProvider.get() as UserAccountPrefs
            val appHttpLoggingInterceptor = appHttpLoggingInterceptorProvider.get() as AppHttpLogger
            val coreRemoteAldaTroProvisioner = remoteAldaTroProvisionerProvider.get() as LoggingConfig
            val quataVioEvaluator = quataVioEvaluatorProvider.get() as QuataVioEvaluator
            // This reference is empty while the client is being built. The fallback interceptor
            // receives it before the client exists, and the final also step stores the built
            // client in it, so the interceptor can reach the instance this call returns.
            val applyDnsClient: AtomicReference<Yi.B_2> = AtomicReference()
            // Starts a fresh Yi.A_2 and copies each upstream setting into it. Lists c and d are
            // appended with addAll. From j_2 onward the source names differ (j_2 from x, k from y,
            // l from J, and so on), so keep each pair aligned when editing.
            Yi.A_2()
                .apply { this.a = upstreamClient.a }
                .apply { this.b = upstreamClient.b }
                .apply { this.c_2.addAll(upstreamClient.c) }
                .apply { this.d.addAll(upstreamClient.d) }
                .apply { this.e = upstreamClient.e }
                .apply { this.f = upstreamClient.f }
                .apply { this.g = upstreamClient.g }
                .apply { this.h = upstreamClient.h }
                .apply { this.i = upstreamClient.i }
                .apply { this.j_2 = upstreamClient.x }
                .apply { this.k = upstreamClient.y }
                .apply { this.l = upstreamClient.J }
                .apply { this.m = upstreamClient.K }
                .apply { this.n = upstreamClient.L }
                .apply { this.o = upstreamClient.M }
                .apply { this.p = upstreamClient.N }
                .apply { this.q = upstreamClient.O }
                .apply { this.r = upstreamClient.P }
                .apply { this.s = upstreamClient.Q }
                .apply { this.t = upstreamClient.R }
                .apply { this.u = upstreamClient.S }
                .apply { this.v = upstreamClient.T }
                .apply { this.w = upstreamClient.U }
                .apply { this.x = upstreamClient.V }
                .apply { this.y = upstreamClient.W }
                .apply { this.z = upstreamClient.X }
                .apply { this.A = upstreamClient.Y }
                .apply { this.B = upstreamClient.Z }
                .apply {
                    // These lines add to the copied configuration. The a(...) calls run in the
                    // order written: header, auth token, chucker, clevertap, cache, server header,
                    // logging, and last the fallback interceptor.
                    this.a(addDefaultHeaderInterceptor)
                    this.a(addAuthTokenInterceptor)
                    this.a(chuckerInterceptor)
                    this.a(clevertapTapHeaderInterceptor)
                    // Replaces the value copied from upstreamClient.h earlier in the chain.
                    this.h = tokenAuthenticator
                    // Flipper is added straight to d, not through a(...), next to the entries
                    // already copied from upstreamClient.d.
                    this.d.add(flipperOkHttpInterceptor)
                    this.a(cacheInterceptor)
                    this.a(serverHeaderInterceptor)
                    this.a(appHttpLoggingInterceptor)
                    // Overrides the e value copied from the upstream client.
                    this.e = HttpEventListener.FACTORY
                    this.a(
                        FallbackRequestConfigInterceptor(
                            applyDnsClient,
                            appDefaultSharedPreferences,
                            coreRemoteAldaTroProvisioner,
                            quataVioEvaluator,
                        ),
                    )
                    // While the HTTP fallback is active the client is limited to HTTP/1.1.
                    if (QuataVioEvaluator.isQuataVioActive(appDefaultSharedPreferences)) {
                        // The list is just [HTTP_1_1], so every check below passes. It contains
                        // HTTP_1_1 and has no H2_PRIOR_KNOWLEDGE, HTTP_1_0 or null, and removing
                        // SPDY_3 changes nothing.
                        val list = listOf<Yi.C?>(Yi.C.HTTP_1_1).toMutableList()
                        // H2_PRIOR_KNOWLEDGE must stand alone, and HTTP_1_0 and null are rejected.
                        // A list holding neither H2_PRIOR_KNOWLEDGE nor HTTP_1_1 throws
                        // IllegalArgumentException.
                        if ((list.contains(Yi.C.H2_PRIOR_KNOWLEDGE) || list.contains(Yi.C.HTTP_1_1))) {
                            require((list.contains(Yi.C.H2_PRIOR_KNOWLEDGE).not() || list.size <= 1)) { "protocols containing h2_prior_knowledge cannot use other protocols: $list" }
                            require(!list.contains(Yi.C.HTTP_1_0)) { "protocols must not contain http/1.0: $list" }
                            require(!list.contains(null)) { "protocols must not contain null" }
                            list.remove(Yi.C.SPDY_3)
                            // A is cleared only when the new list differs from s, which still
                            // holds the upstream protocols copied above. s is then replaced with a
                            // read-only view of the list.
                            if (list != this.s) this.A = null
                            this.s = Collections.unmodifiableList(list)
                        } else throw IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: $list")
                    }
                    // Forces g to true whatever value was copied from the upstream client.
                    this.g = true
                }
                .let { builder -> Yi.B_2(builder) }
                .also { dnsClient ->
                    applyDnsClient.set(dnsClient)
                }
        }
        else -> WebLocalDataSource(
            upstreamClientProvider.get() as ConnectionPoolComponent,
            addAuthTokenInterceptorProvider.get() as PreferenceReader,
            addDefaultHeaderInterceptorProvider.get() as LanguageInterceptor,
            flipperInterceptorProvider.get() as AppInfo2,
            chuckerInterceptorProvider.get() as DeviceIdProvider,
            serverHeaderInterceptorProvider.get() as LoginLocalDataSource,
            clevertapTapHeaderInterceptorProvider.get() as kotlinx.coroutines.CoroutineDispatcher,
            ValueEncoder(),
            appSharedPreferencesProvider.get() as AdParamsHolder,
            appHttpLoggingInterceptorProvider.get() as ConsentManager,
            remoteAldaTroProvisionerProvider.get() as CityDataDao,
            quataVioEvaluatorProvider.get() as RajyaDataDao,
            dnsProvider.get() as CategoryPreferenceDao,
        )
    }
}
