/*
 * Supplies, as a no-argument function, one of two things from the hosting activity: its
 * ViewModelStore or its default creation extras, as chosen by which. Each call goes through
 * requireActivity(), so it must run while the fragment is attached.
 */
package payment.options.ui

import com.valbeto.features.subscription.ui.paymentOptions.PaymentOptionsFragment

// 0 and 2 supply the activity's ViewModelStore, other values its default creation extras
class ActivityViewModelProvider(val fragment: PaymentOptionsFragment, val which: Int) :
    () -> Any {

    override fun invoke(): Any {
        return when (which) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
