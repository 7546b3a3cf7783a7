/*
 * Hand-built graph for the offer screen. The builder requires the root, core and database
 * components and defaults the subscription module. The component exposes a view model factory and
 * a checkout, each built once. The offer and payment view models each build their own subscription
 * repository but share one telemetry.
 */
package subscription

import androidx.lifecycle.ViewModelProvider
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.DependencyGraph as CoreComponentImpl
import app.di11.ViewModelFactory
import app.offer.OfferViewModel
import app.subscription2.SubscriptionRepository
import app.subscription3.SubscriptionHolder
import app.subscription4.CreateOrderUseCase
import app.subscription4.GetOfferDataUseCase
import app.subscription7.SubscriptionTelemetry
import articles.ArticleFetcher
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel
import component.RootComponent
import coroutines.CoroutineDispatchers
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import payment.checkout.PaymentCheckout
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry

/**
 * The graph of the offer screen (the role of the merged screen-component builder, kind 2): the
 * offer and payment view models over the subscription repository, and the checkout.
 */
class SubscriptionScreenComponentBuilder {
    var rootComponent: RootComponent? = null
    var coreComponent: CoreComponent? = null
    var commonModule: ArticleFetcher? = null
    var subscriptionModule: SubscriptionModule? = null
    var networkModule: DatabaseComponentImpl? = null

    /**
     * rootComponent, coreComponent and networkModule must be set, or checkBuilderRequirement
     * throws IllegalStateException; a missing subscriptionModule is replaced by a new default one.
     */
    fun build(): SubscriptionScreenComponent {
        Preconditions.checkBuilderRequirement(rootComponent, RootComponent::class.java)
        Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
        Preconditions.checkBuilderRequirement(networkModule, DatabaseComponentImpl::class.java)
        return SubscriptionScreenComponent(
            rootComponent!!,
            coreComponent!!,
            subscriptionModule ?: SubscriptionModule(),
            networkModule!!,
        )
    }
}

/**
 * Holds only providers, so no repository, telemetry or view model exists until a get() call asks
 * for it.
 */
class SubscriptionScreenComponent(
    rootComponent: RootComponent,
    coreComponent: CoreComponent,
    subscriptionModule: SubscriptionModule,
    dbComponent: DatabaseComponentImpl,
) {
    private val subscriptionCommonRepositoryProvider: Provider<SubscriptionStatusRepository> = Provider {
        SubscriptionStatusRepository(
            SubscriptionHolder(subscriptionModule.provideSubscriptionService()),
            SubscriptionRepository(
                dbComponent.subscriptionStatusDao(),
                dbComponent.subscriptionConfigDao(),
                (coreComponent as CoreComponentImpl).subscriptionSharedPreferences(),
            ),
            SubscriptionNonScreenTelemetry(),
        )
    }
    /**
     * Memoized, so OfferViewModel, PaymentViewModel and CreateOrderUseCase all report through one
     * telemetry bound to the root component's screen info.
     */
    private val subscriptionTelemetryProvider: Provider<SubscriptionTelemetry> =
        DoubleCheck.provider(Provider { SubscriptionTelemetry(rootComponent.screenInfo) })
    private val offerViewModelProvider: Provider<OfferViewModel> = Provider {
        // Creating the offer view model needs rootComponent.context to be a DBApplication, since
        // the terms link is read by casting it.
        OfferViewModel(
            GetOfferDataUseCase(subscriptionCommonRepositoryProvider.get(), CoroutineDispatchers.DEFAULT),
            subscriptionModule.provideTermsAndConditionURL(rootComponent.context),
            subscriptionModule.provideSubscriptionFaqURL(),
            subscriptionTelemetryProvider.get(),
        )
    }
    private val paymentViewModelProvider: Provider<PaymentViewModel> = Provider {
        // The order use case and the view model get the same telemetry instance; the use case runs
        // on Default.
        PaymentViewModel(
            CreateOrderUseCase(subscriptionCommonRepositoryProvider.get(), subscriptionTelemetryProvider.get(), CoroutineDispatchers.DEFAULT),
            subscriptionTelemetryProvider.get(),
        )
    }

    /** The view model factory of the screen: OfferViewModel and PaymentViewModel. */
    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(
        Provider {
            // Entries are inserted offer first, then payment; the initial capacity 2 fits the two
            // entries.
            val map = LinkedHashMap<Class<*>, javax.inject.Provider<*>>(2)
            map[OfferViewModel::class.java] = offerViewModelProvider
            map[PaymentViewModel::class.java] = paymentViewModelProvider
            ViewModelFactory(map)
        },
    )

    /**
     * Built once per component on the first get(), through getInstance with the root component's
     * context.
     */
    val paymentCheckoutProvider: Provider<PaymentCheckout> =
        DoubleCheck.provider(Provider { subscriptionModule.providePaymentCheckout(rootComponent.context) })
}
