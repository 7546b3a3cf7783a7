/*
 * Resolves the lazy owner on each invoke and returns its defaultViewModelCreationExtras if it
 * implements HasDefaultViewModelProviderFactory, else CreationExtras.Empty.
 */
package epaper.ui.support

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class EpaperViewModelExtrasAlt(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
