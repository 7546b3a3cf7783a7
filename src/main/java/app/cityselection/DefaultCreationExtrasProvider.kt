/*
 * Supplies CreationExtras on demand by resolving the lazy owner on each invoke, returning its
 * default view model creation extras when it implements HasDefaultViewModelProviderFactory and
 * CreationExtras.Empty otherwise.
 */
package app.cityselection

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Falls back to empty extras when the owner has no default factory
class DefaultCreationExtrasProvider<
        STORE_OWNER : ViewModelStoreOwner,
        >(private val ownerProvider: Lazy<STORE_OWNER>) :
    Function0<CreationExtras> {
    public override operator fun invoke(): CreationExtras =
        ownerProvider.value
            .let { owner ->
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
}
