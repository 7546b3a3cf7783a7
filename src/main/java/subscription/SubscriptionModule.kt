/*
 * Factory methods for the subscription graphs; each call builds or looks up its object anew, and
 * nothing is cached here.
 */
package subscription

import android.content.Context
import app.core.UrlUtils
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionService
import com.valbeto.DBApplication
import payment.checkout.PaymentCheckout

/**
 * What the subscription screens' graph needs beyond the core and database components: the
 * billing service (the stand-in), the checkout and the offer page links.
 */
class SubscriptionModule {
    /**
     * A new BillingStandInService per call, so each repository built from it has its own service.
     */
    fun provideSubscriptionService(): SubscriptionService = BillingStandInService()

    /**
     * Looked up through PaymentCheckout.getInstance with the given context.
     */
    fun providePaymentCheckout(context: Context): PaymentCheckout = PaymentCheckout.getInstance(context)

    /** Requires the application to be a DBApplication, as the news detail module's link. */
    fun provideTermsAndConditionURL(context: Context): String = (context as DBApplication).termsAndConditionsUrl

    // path named by no file; made from the name, beside the terms and privacy pages of the site
    fun provideSubscriptionFaqURL(): String = UrlUtils.buildSiteUrl("/__widgets__/subscription-faq")
}
