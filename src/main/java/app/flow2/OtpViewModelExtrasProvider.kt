/*
 * Supplies CreationExtras for creating the OTP view model. The owner is resolved only when invoke
 * is called; its default creation extras are returned when it has a default factory, and
 * CreationExtras.Empty otherwise.
 */
package app.flow2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OtpViewModelExtrasProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Reading value forces the lazy owner at this point rather than when the provider is
        // constructed.
        val owner = lazyOwner.value
        val hasDefaultFactory = if (owner is HasDefaultViewModelProviderFactory) owner else null
        return if (hasDefaultFactory != null) {
            hasDefaultFactory.defaultViewModelCreationExtras
        } else {
            androidx.lifecycle.viewmodel.CreationExtras.Empty
        }
    }
}
