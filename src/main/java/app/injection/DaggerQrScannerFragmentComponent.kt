/*
 * Builds the QR scanner screen's dependencies by hand. build requires a core component and a
 * screen module. injectQrScannerFragment installs a factory whose provider creates
 * RewardsQrViewModel with a scan use case, built over the shared qrScanRepository helper, and a
 * banner refresh use case. Both are built inside the provider, so each view model it creates gets
 * its own repositories.
 */
package app.injection

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.di15.ScreenModule
import app.factory.RewardsQrViewModel
import app.network.OnboardingRepository
import app.rewards.RewardsBannerApi
import app.rewards.RewardsBannerApiHolder
import app.rewards.qr.QrScanDataUseCase
import app.usecase.ExecuteUseCase
import com.valbeto.features.rewardsqr.ui.QrScannerFragment
import com.valbeto.libraries.rewardcommons.work.TransientRewardsBannerDao
import com.valbeto.ui.transientDao
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import repository.RewardsBannerFetchRepository
import rewards.banner2.RewardsActionDataSource
import telemetry.RewardsBannerTelemetry

/**
 * The QR scanner's graph (in place of the R8-merged component its fragment named), as QrScannerFragment
 * builds it: builder().setCoreComponent(..).setScreenModule(..).build().injectQrScannerFragment(fragment)
 * sets the fragment's view model factory. The rewards banner refresh is built as the banner worker
 * builds it.
 */
class DaggerQrScannerFragmentComponent private constructor(
    private val coreComponent: CoreComponent,
    private val screenModule: ScreenModule,
) {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var screenModule: ScreenModule? = null

        fun setCoreComponent(coreComponent: CoreComponent): Builder = apply { this.coreComponent = coreComponent }
        fun setScreenModule(screenModule: ScreenModule): Builder = apply { this.screenModule = screenModule }

        /**
         * checkNotNull throws IllegalStateException if either setter was not called before build.
         */
        fun build(): DaggerQrScannerFragmentComponent =
            DaggerQrScannerFragmentComponent(checkNotNull(coreComponent), checkNotNull(screenModule))
    }

    /**
     * Assembles the banner refresh: the banner API comes through the core graph's Retrofit, local
     * banner state comes from the transient feedback DAO, and onboarding preferences are resolved
     * lazily on first use.
     */
    private fun rewardsBannerRefreshUseCase(application: Application): ExecuteUseCase {
        val graph = coreComponent as DependencyGraph
        val bannerDao = TransientRewardsBannerDao(transientDao(application) { it.getFeedbackDao() })
        val repository = RewardsBannerFetchRepository(
            RewardsBannerApiHolder(graph.retrofit().create(RewardsBannerApi::class.java)),
            RewardsActionDataSource(bannerDao, graph.coreConfig(), graph.rewardPreferences()),
            OnboardingRepository(DoubleCheck.lazy(Provider { graph.onboardingPreferences() }), Dispatchers.IO),
        )
        // Dispatchers.IO is passed as the use case's dispatcher.
        return ExecuteUseCase(repository, Dispatchers.IO)
    }

    fun injectQrScannerFragment(fragment: QrScannerFragment) {
        // requireContext throws if the fragment is not attached, so injection must run after
        // attach.
        val application = fragment.requireContext().applicationContext as Application
        // Runs once per view model creation. Unlike the info graph, which builds one repository
        // per injection, this builds a new repository each time.
        val provider = Provider {
            RewardsQrViewModel(
                screenModule.screenInfo,
                QrScanDataUseCase(qrScanRepository(coreComponent, application), Dispatchers.IO),
                rewardsBannerRefreshUseCase(application),
                ScreenAnalytics(screenModule.screenInfo),
                RewardsBannerTelemetry(),
            )
        }
        // The factory's map holds one entry, keyed by RewardsQrViewModel's class.
        fragment.viewModelFactory =
            ViewModelFactory(linkedMapOf<Class<*>, javax.inject.Provider<*>>(RewardsQrViewModel::class.java to provider)) as ViewModelProvider.Factory
    }
}
