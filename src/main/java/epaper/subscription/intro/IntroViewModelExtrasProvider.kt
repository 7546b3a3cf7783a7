/*
 * Supplies creation extras for a view model, resolving the lazy owner only when invoked. It falls
 * back to empty extras when that owner has no default factory.
 */
package epaper.subscription.intro

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class IntroViewModelExtrasProvider(
    private val fragment: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factory = fragment.value as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
