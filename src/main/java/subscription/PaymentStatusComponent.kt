package subscription

import androidx.lifecycle.ViewModelProvider
import com.valbeto.features.profile.ui.profile.sessionDataSources
import subscription.telemetry.SubscriptionNonScreenTelemetry
import app.subscription3.SubscriptionHolder
import app.subscription2.SubscriptionRepository
import app.context.ContextModule
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.DependencyGraph as CoreComponentImpl
import app.di11.ViewModelFactory
import app.di15.ScreenModule
import app.common2.OrdersViewModel
import app.loaders.MembershipStatusTextUseCase
import app.session.providers.SessionDataSources
import app.sources2.PaymentRequestUseCase
import app.subscription.payment.PaymentStatusViewModel
import app.subscription5.usecase.FetchOrderDataUseCase
import app.subscription4.ObserveSubscriptionStatusUseCase
import app.subscription7.SubscriptionTelemetry
import articles.ArticleFetcher
import coroutines.CoroutineDispatchers
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import subscription.mapper.SubscriptionStatusRepository
import subscription2.SubscriptionDetailsViewModel

/**
 * The graph of the payment status, subscription status and orders screens (the role of the merged
 * screen-component builder as PaymentStatusFragment, SubscriptionStatusFragment and OrdersFragment fill it), written
 * by hand from its callers.
 */
class PaymentStatusComponentBuilder {
    var screenModule: ScreenModule? = null
    var coreComponent: CoreComponent? = null
    var articleFetcher: ArticleFetcher? = null
    var contextModule: ContextModule? = null
    /**
     * Supplies the subscription status and config DAOs to the repository.
     */
    var dataModule: DatabaseComponentImpl? = null

    /**
     * Dagger's checkBuilderRequirement throws IllegalStateException naming the class of the first
     * unset input, checked in the order screen, core, context, then data.
     */
    fun build(): PaymentStatusComponent {
        Preconditions.checkBuilderRequirement(screenModule, ScreenModule::class.java)
        Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
        Preconditions.checkBuilderRequirement(contextModule, ContextModule::class.java)
        Preconditions.checkBuilderRequirement(dataModule, DatabaseComponentImpl::class.java)
        // The cast to DependencyGraph happens here, so a CoreComponent of another type fails at
        // build time with ClassCastException.
        return PaymentStatusComponent(screenModule!!, coreComponent!! as CoreComponentImpl, contextModule!!, dataModule!!)
    }
}

/**
 * The payment status view model over the subscription repository (the billing service, the stored
 * status) and the feedback text of the "need help" option (device info and membership status).
 */
class PaymentStatusComponent internal constructor(
    screenModule: ScreenModule,
    coreComponent: CoreComponentImpl,
    contextModule: ContextModule,
    dbComponent: DatabaseComponentImpl,
) {
    /**
     * DoubleCheck builds the repository on the first get() and returns that one instance
     * afterwards, so the three view models below share it.
     */
    private val subscriptionRepositoryProvider: Provider<SubscriptionStatusRepository> = DoubleCheck.provider(
        Provider {
            SubscriptionStatusRepository(
                SubscriptionHolder(SubscriptionModule().provideSubscriptionService()),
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
     * Not memoized: each get() makes new session data sources from the context module's context
     * and the core graph.
     */
    private val sessionDataSourcesProvider: Provider<SessionDataSources> = Provider {
        sessionDataSources(contextModule.context, coreComponent)
    }
    /**
     * A new view model per get(); both of its use cases receive the same shared repository and run
     * on IO.
     */
    private val paymentStatusViewModelProvider: Provider<PaymentStatusViewModel> = Provider {
        PaymentStatusViewModel(
            PaymentRequestUseCase(subscriptionRepositoryProvider.get(), CoroutineDispatchers.IO),
            MembershipStatusTextUseCase(subscriptionRepositoryProvider.get(), sessionDataSourcesProvider.get(), CoroutineDispatchers.IO),
            SubscriptionTelemetry(screenModule.screenInfo),
        )
    }

    /**
     * Gets the shared repository twice: once inside its status use case and once directly.
     */
    private val subscriptionDetailsViewModelProvider: Provider<SubscriptionDetailsViewModel> = Provider {
        SubscriptionDetailsViewModel(
            ObserveSubscriptionStatusUseCase(subscriptionRepositoryProvider.get(), CoroutineDispatchers.IO),
            subscriptionRepositoryProvider.get(),
            SubscriptionTelemetry(screenModule.screenInfo),
        )
    }

    /**
     * Order data is fetched through the same repository, on IO.
     */
    private val ordersViewModelProvider: Provider<OrdersViewModel> = Provider {
        OrdersViewModel(FetchOrderDataUseCase(subscriptionRepositoryProvider.get(), CoroutineDispatchers.IO))
    }

    /** The view model factory of the screens: PaymentStatusViewModel, SubscriptionDetailsViewModel, OrdersViewModel. */
    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
        Provider<ViewModelProvider.Factory> {
            // Built once by DoubleCheck: a plain mapOf keyed by each view model's class, pointing
            // to the per-call providers.
            ViewModelFactory(
                mapOf(
                    PaymentStatusViewModel::class.java to paymentStatusViewModelProvider,
                    SubscriptionDetailsViewModel::class.java to subscriptionDetailsViewModelProvider,
                    OrdersViewModel::class.java to ordersViewModelProvider,
                ),
            )
        },
    )
}
