/*
 * Supplies CreationExtras for a view model lookup. It takes the owner from a Lazy and returns that
 * owner's default extras when it has a default factory, or CreationExtras.Empty otherwise.
 */
package app.imagestory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val ownerLazy: Lazy<*>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {

        val owner =
            ownerLazy.value as ViewModelStoreOwner

        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
