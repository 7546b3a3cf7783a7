/*
 * Supplies the fragment's viewModelFactory lazily as a lambda, and every index, 0 or any other,
 * returns that same factory.
 */
package app.offer

import androidx.lifecycle.ViewModelProvider
import com.valbeto.features.subscription.ui.offer.OfferFragment

class OfferFactoryProvider(
    val fragment: OfferFragment,
    val index: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        when (index) {
            0 -> fragment.viewModelFactory
            else -> fragment.viewModelFactory
        }
}
