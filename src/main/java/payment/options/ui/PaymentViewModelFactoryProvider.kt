/*
 * Supplies the fragment's viewModelFactory as a no-argument function for view model lookup; every
 * value of which returns the same factory, which is read at call time.
 */
package payment.options.ui

import androidx.lifecycle.ViewModelProvider
import com.valbeto.features.subscription.ui.paymentOptions.PaymentOptionsFragment

class PaymentViewModelFactoryProvider(val fragment: PaymentOptionsFragment, val which: Int) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return when (which) {
            0 -> fragment.viewModelFactory
            else -> fragment.viewModelFactory
        }
    }
}
