package bravizo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the owner's default [CreationExtras], or [CreationExtras.Empty]
 * when the owner has no default view model provider factory.
 */
class ViewModelCreationExtrasProvider(
    val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    /**
     * Falls back to empty extras when the owner has no default factory; reading owner.value
     * creates the owner if it is not yet initialised.
     */
    override fun invoke(): CreationExtras =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
