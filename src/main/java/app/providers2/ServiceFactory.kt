/*
 * Each get call resolves its source provider again and keeps nothing between calls. The codes
 * produce Retrofit service interfaces from a SwitchingProvider's Retrofit, holders and a
 * repository wrapped around values from other providers, screen info read from a module or
 * context, a paywall view model and an image story tracker. The source is cast separately in each
 * branch, so the type code and the source's class must agree or get throws ClassCastException.
 */
package app.providers2

import app.apis.ApiProvider
import app.bookmark2.BookmarkCountApi
import app.bookmark2.BookmarkCountHolder
import app.util.Preconditions as ProvisionChecks
import app.city.CitySyncContext
import app.config.FirebasePerformanceInit
import app.di13.SwitchingProvider
import app.di15.ScreenModule
import app.dispatchers.ClientProvider
import belvevan.BelveVanRepository
import belvevan.EpaperDao
import app.epaperdb.EpaperDaoProvider
import app.holders.ValueHolder
import app.imagestory4.ImageStoryApiService
import app.imagestory4.ImageStoryHolder
import dagger.internal.Factory
import dagger.internal.Provider
import app.newsfeed.api.NewsFeedApi
import app.paywallconfig.PaywallConfig
import app.providers.ProviderFactory
import app.screen2.ScreenInfoHolder
import app.screen3.ScreenInfo
import app.subscription3.SubscriptionService
import app.subscription4.ObserveSubscriptionEntityUseCase
import app.subscription4.PremiumProviderFactory
import app.tracking2.ImageStoryTracker
import kotlinx.coroutines.CoroutineDispatcher
import paywall.ui.PaywallBlockerViewModel
import retrofit2.Retrofit
import userprofile.UserProfileApi

// Builds one of several dependencies, chosen by [type], from the given source.
class ServiceFactory(
    private val source: Any?,
    private val type: Int,
) : Factory<Any> {

    // The owner argument is accepted but not kept.
    constructor(owner: Any?, provider: Provider<*>?, type: Int) : this(provider, type)

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        when (type) {
            0 -> {
                val switch = source as SwitchingProvider
                val retrofit = switch.get() as Retrofit
                // Codes 0 and 3 build the same SubscriptionService interface. Retrofit.create
                // returns a new proxy on each call.
                val s: SubscriptionService = retrofit.create(SubscriptionService::class.java)
                return s
            }
            1 -> {
                val prov = source as ClientProvider
                val dispatcher = prov.get() as CoroutineDispatcher
                return FirebasePerformanceInit(dispatcher)
            }
            2 -> {
                val switch = source as SwitchingProvider
                val retrofit = switch.get() as Retrofit
                val s: UserProfileApi = retrofit.create(UserProfileApi::class.java)
                return s
            }
            3 -> {
                val switch = source as SwitchingProvider
                val retrofit = switch.get() as Retrofit
                val s: SubscriptionService = retrofit.create(SubscriptionService::class.java)
                return s
            }
            4 -> {
                val sf = source as ApiProvider
                val api = sf.get() as ImageStoryApiService
                return ImageStoryHolder(api)
            }
            5 -> {
                val sf = source as ApiProvider
                val api = sf.get() as BookmarkCountApi
                return BookmarkCountHolder(api)
            }
            6 -> {
                val switch = source as SwitchingProvider
                val retrofit = switch.get() as Retrofit
                val s: NewsFeedApi = retrofit.create(NewsFeedApi::class.java)
                return s
            }
            7 -> {
                val m = source as ScreenModule
                val info = m.screenInfo
                // The screen info is checked for null before it is returned, because Factory.get
                // is expected to hand back a non-null value.
                ProvisionChecks.requireNonNull(info)
                return info
            }
            8 -> {
                val j = source as ValueHolder
                // Returns the held value itself, with no wrapping or cast.
                return j.value
            }
            9 -> {
                val c = source as EpaperDaoProvider
                val dao = c.get() as EpaperDao
                return BelveVanRepository(dao)
            }
            10 -> {
                val ctx = source as CitySyncContext
                // The context's value is cast to ScreenInfo and returned as is.
                return ctx.value as ScreenInfo
            }
            11 -> {
                val factory = source as PremiumProviderFactory
                val useCase = factory.get() as ObserveSubscriptionEntityUseCase
                // Every view model built here gets a PaywallConfig of 20.
                return PaywallBlockerViewModel(useCase, PaywallConfig(20))
            }
        }
        // Reached only for codes outside 0 to 11, negatives included. The tracker receives the
        // screenInfo of the holder that the ProviderFactory exposes as its dependency.
        val providerFactory = source as ProviderFactory
        val holder = providerFactory.dependency as ScreenInfoHolder
        val screenInfo = holder.screenInfo
        return ImageStoryTracker(screenInfo)
    }
}
