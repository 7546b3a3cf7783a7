/*
 * Lazily hands out activity-scoped view model inputs. Invoking it needs an attached fragment,
 * because requireActivity throws otherwise.
 */
package app.offer

import com.valbeto.features.subscription.ui.offer.OfferFragment

class OfferStoreProvider(
    val fragment: OfferFragment,
    val index: Int,
) : () -> Any {
    // Even indices supply the activity's ViewModelStore, odd ones its default CreationExtras.
    override fun invoke(): Any =
        when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            // Only indices 0 and 2 give the store. Any other index, 4 included, gives the extras.
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
}
