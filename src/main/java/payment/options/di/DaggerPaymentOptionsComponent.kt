/*
 * Builds the payment options screen's object graph by wrapping a SubscriptionScreenComponent and
 * exposes two of its providers. Callers chain the Builder setters and then call build, which
 * checks the required parts and creates the wrapped graph with a new SubscriptionModule. Each
 * getter asks the wrapped graph's provider again on every call.
 */
package payment.options.di

import androidx.lifecycle.ViewModelProvider
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import articles.ArticleFetcher
import component.RootComponent
import dagger.internal.Preconditions
import payment.checkout.PaymentCheckout
import subscription.SubscriptionModule
import subscription.SubscriptionScreenComponent

/**
 * The graph of the payment options screen, written by hand from PaymentOptionsFragment: the same
 * bindings as the offer screen's graph (the payment view model over the subscription repository,
 * and the checkout), so the activity-scoped PaymentViewModel is made the same way whichever screen
 * asks first.
 */
class DaggerPaymentOptionsComponent private constructor(private val graph: SubscriptionScreenComponent) {

    fun getViewModelFactory(): ViewModelProvider.Factory = graph.viewModelFactoryProvider.get()

    fun getrezorpaySubscriptionStore(): PaymentCheckout = graph.paymentCheckoutProvider.get()

    /**
     * The setters reject null at once through checkNotNull, so a null part fails at the call that
     * passed it, not later at build.
     */
    class Builder {
        private var screenModule: RootComponent? = null
        private var appCoreComponent: CoreComponent? = null
        private var articleFetcher: ArticleFetcher? = null
        private var analyticsComponent: DatabaseComponentImpl? = null

        fun screenModule(module: RootComponent) = apply { screenModule = Preconditions.checkNotNull(module) }

        fun appCoreComponent(component: CoreComponent) = apply { appCoreComponent = Preconditions.checkNotNull(component) }

        fun articleFetcher(fetcher: ArticleFetcher) = apply { articleFetcher = Preconditions.checkNotNull(fetcher) }

        fun analyticsComponent(component: DatabaseComponentImpl) = apply { analyticsComponent = Preconditions.checkNotNull(component) }

        // Throws IllegalStateException naming the class when screenModule, appCoreComponent or
        // analyticsComponent was never set, which is why the !! below cannot fail.
        fun build(): DaggerPaymentOptionsComponent {
            Preconditions.checkBuilderRequirement(screenModule, RootComponent::class.java)
            Preconditions.checkBuilderRequirement(appCoreComponent, CoreComponent::class.java)
            Preconditions.checkBuilderRequirement(analyticsComponent, DatabaseComponentImpl::class.java)
            return DaggerPaymentOptionsComponent(
                SubscriptionScreenComponent(screenModule!!, appCoreComponent!!, SubscriptionModule(), analyticsComponent!!),
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
