/*
 * Builds the QR info screen's dependencies by hand and gives the fragment a view model factory.
 * build fails unless both inputs were set. injectQrInfoFragment then builds one QrScanRepository
 * and registers a provider that creates QrInfoViewModel when asked. qrScanRepository assembles
 * that repository from the core graph's Retrofit and preferences, the transient database and a
 * location database, and the scanner component builds its repository through it too.
 */
package app.injection

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import app.base.AppInfo2
import app.dbcomponent.DatabaseComponentImpl
import articles.ArticleFetcher
import network.NetworkModule
import app.database.openhelper.getDatabase
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.di15.ScreenModule
import app.factory.QrInfoViewModel
import app.location.data.LocationRepository
import app.rewards.api.QrScanLocalDataSource
import app.rewards.api.QrScanRemoteDataSource
import app.rewards.api.QrScanRepository
import app.rewards.api.RewardsQrApi
import app.rewards.api.RewardsScanApi
import app.rewards.qr.QrInfoUseCase
import app.rewards.qr.QrScanRewardUseCase
import com.valbeto.features.rewardsqr.ui.QrInfoFragment
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import rewards2.RewardPreferences

/**
 * The QR intro screen's graph, as QrInfoFragment builds it: builder().setCoreComponent(..)
 * .setScreenModule(..).build().injectQrInfoFragment(fragment) sets the fragment's view model factory.
 */
class DaggerQrInfoFragmentComponent private constructor(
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
        fun build(): DaggerQrInfoFragmentComponent =
            DaggerQrInfoFragmentComponent(checkNotNull(coreComponent), checkNotNull(screenModule))
    }

    fun injectQrInfoFragment(fragment: QrInfoFragment) {
        // The application context is taken, so the graph does not keep the fragment's context.
        // requireContext throws if the fragment is not attached, so injection must run after
        // attach.
        val application = fragment.requireContext().applicationContext as Application
        // Built once per injection, outside the provider, so both use cases and every view model
        // the provider makes share this repository.
        val repository = qrScanRepository(coreComponent, application)
        // The lambda is not run here; it runs each time the factory is asked for a
        // QrInfoViewModel.
        val provider = Provider {
            QrInfoViewModel(
                screenModule.screenInfo,
                QrInfoUseCase(repository, Dispatchers.IO),
                QrScanRewardUseCase(repository, Dispatchers.IO),
            )
        }
        // The factory's map holds one entry, keyed by QrInfoViewModel's class.
        fragment.viewModelFactory =
            ViewModelFactory(linkedMapOf<Class<*>, javax.inject.Provider<*>>(QrInfoViewModel::class.java to provider)) as ViewModelProvider.Factory
    }
}

/** The rewards QR screens' repository (the intro's and the scanner's graphs build it alike). */
internal fun qrScanRepository(coreComponent: CoreComponent, application: Application): QrScanRepository {
    // The cast throws ClassCastException if the core component is not also a DependencyGraph.
    val graph = coreComponent as DependencyGraph
    val retrofit = graph.retrofit()
    val transient = TransientDatabase.Companion.getDatabase(application)
    // DoubleCheck.lazy creates RewardPreferences on the first get and returns the same instance
    // afterwards.
    val rewardPreferences = DoubleCheck.lazy(Provider { RewardPreferences(application) })
    // A new DatabaseComponentImpl is built on every call; only its location DAOs are used below.
    val database = DatabaseComponentImpl(NetworkModule(application), ArticleFetcher(13))
    return QrScanRepository(
        QrScanLocalDataSource(transient.getQuestionnaireDao(), application as AppInfo2, DoubleCheck.lazy(Provider { graph.loginPreferences() }), rewardPreferences),
        QrScanRemoteDataSource(retrofit.create(RewardsScanApi::class.java), retrofit.create(RewardsQrApi::class.java)),
        LocationRepository(database.cityDataDao(), database.rajyaCityOrderDao(), database.rajyaDataDao(), dagger.Lazy { graph.locationPreferences() }),
    )
}
