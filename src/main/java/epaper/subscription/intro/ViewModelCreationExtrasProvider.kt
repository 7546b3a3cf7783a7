package epaper.subscription.intro

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides CreationExtras based on the ViewModelStoreOwner.
 * If the owner is HasDefaultViewModelProviderFactory, returns its defaults.
 * Otherwise returns CreationExtras.Empty.
 */
class ViewModelCreationExtrasProvider(private val ownerProducer: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading the lazy value creates the owner on first use, so this must not run before the
        // owner can exist.
        val owner = ownerProducer.value as? HasDefaultViewModelProviderFactory
        // Owners without a default factory get empty extras rather than an error.
        return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
