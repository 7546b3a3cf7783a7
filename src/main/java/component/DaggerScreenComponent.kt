/*
 * Assembles the view models of the cancel-subscription screens from a core graph, a database
 * component and a screen module. The builder collects the parts, build checks the required ones,
 * and the constructor sets up providers without creating anything. Objects come into being only
 * when the factory is asked for a view model. One subscription repository is shared by every view
 * model this component makes, while each request builds a new view model, use case and telemetry.
 */
package component

import androidx.lifecycle.ViewModelProvider
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.DependencyGraph as CoreComponentImpl
import app.di11.ViewModelFactory
import app.di15.ScreenModule
import app.subscription.ui.CancelSubscriptionConsentViewModel
import app.subscription.ui.CancelSubscriptionViewModel
import app.subscription2.SubscriptionRepository
import app.subscription3.SubscriptionHolder
import app.subscription4.CancelSubscriptionUseCase
import app.subscription4.GetCancelSubscriptionDataUseCase
import app.subscription7.SubscriptionTelemetry
import articles.ArticleFetcher
import coroutines.CoroutineDispatchers
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import subscription.SubscriptionModule
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry

/**
 * The graph of the cancellation screens (the role of the merged screen component as the consent
 * and success fragments build it), written by hand from its callers: the consent and cancellation
 * view models over the subscription repository (the billing service, the stored status).
 */
class DaggerScreenComponent private constructor(
    screenModule: ScreenModule,
    subscriptionModule: SubscriptionModule,
    coreComponent: CoreComponentImpl,
    dbComponent: DatabaseComponentImpl,
) {
    /**
     * Because of DoubleCheck, the service holder, the DAO-backed repository and the telemetry are
     * built once per component on the first view model request. Both screens then work on that one
     * repository.
     */
    private val subscriptionRepositoryProvider: Provider<SubscriptionStatusRepository> = DoubleCheck.provider(
        Provider {
            SubscriptionStatusRepository(
                SubscriptionHolder(subscriptionModule.provideSubscriptionService()),
                SubscriptionRepository(
                    dbComponent.subscriptionStatusDao(),
                    dbComponent.subscriptionConfigDao(),
                    coreComponent.subscriptionSharedPreferences(),
                ),
                SubscriptionNonScreenTelemetry(),
            )
        },
    )
    /**
     * Not scoped, so each get builds a new view model with its own IO-dispatched use case and
     * telemetry for this screen's ScreenInfo.
     */
    private val consentViewModelProvider: Provider<CancelSubscriptionConsentViewModel> = Provider {
        CancelSubscriptionConsentViewModel(
            GetCancelSubscriptionDataUseCase(subscriptionRepositoryProvider.get(), CoroutineDispatchers.IO),
            SubscriptionTelemetry(screenModule.screenInfo),
        )
    }
    private val cancelViewModelProvider: Provider<CancelSubscriptionViewModel> = Provider {
        CancelSubscriptionViewModel(
            CancelSubscriptionUseCase(subscriptionRepositoryProvider.get(), CoroutineDispatchers.IO),
            SubscriptionTelemetry(screenModule.screenInfo),
        )
    }
    /**
     * The map ties each view model class to its provider, and a class outside this map has no
     * provider here. The factory itself is built once per component.
     */
    private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
        Provider<ViewModelProvider.Factory> {
            ViewModelFactory(
                mapOf(
                    CancelSubscriptionConsentViewModel::class.java to consentViewModelProvider,
                    CancelSubscriptionViewModel::class.java to cancelViewModelProvider,
                ),
            )
        },
    )

    /** The view model factory of the screens: CancelSubscriptionConsentViewModel, CancelSubscriptionViewModel. */
    fun getSubscriptionViewModelFactory(): ViewModelProvider.Factory = viewModelFactoryProvider.get()

    /**
     * The setters throw NullPointerException on a null argument right away. A part that was never
     * set is caught at build instead.
     */
    class Builder internal constructor() {
        private var screenModule: ScreenModule? = null
        private var subscriptionModule: SubscriptionModule? = null
        private var coreComponent: CoreComponent? = null
        private var articleFetcher: ArticleFetcher? = null
        private var dbComponent: DatabaseComponentImpl? = null

        fun screenInfoModule(module: ScreenModule) = apply { screenModule = Preconditions.checkNotNull(module) }

        fun subscriptionDataModule(module: SubscriptionModule) = apply { subscriptionModule = Preconditions.checkNotNull(module) }

        fun coreComponent(component: CoreComponent) = apply { coreComponent = Preconditions.checkNotNull(component) }

        fun articleFetcher(fetcher: ArticleFetcher) = apply { articleFetcher = Preconditions.checkNotNull(fetcher) }

        fun analyticsModule(module: DatabaseComponentImpl) = apply { dbComponent = Preconditions.checkNotNull(module) }

        // screenModule, coreComponent and the database component are required, and
        // checkBuilderRequirement throws IllegalStateException naming a missing type.
        // subscriptionModule is optional and defaults to a new SubscriptionModule. The core
        // component must be a DependencyGraph, or the cast throws ClassCastException.
        fun build(): DaggerScreenComponent {
            Preconditions.checkBuilderRequirement(screenModule, ScreenModule::class.java)
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
            Preconditions.checkBuilderRequirement(dbComponent, DatabaseComponentImpl::class.java)
            return DaggerScreenComponent(
                screenModule!!,
                subscriptionModule ?: SubscriptionModule(),
                coreComponent!! as CoreComponentImpl,
                dbComponent!!,
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
