/*
 * Supplies CreationExtras for view model creation from a lazily resolved owner. When invoked, it
 * reads the lazy value, which must be a ViewModelStoreOwner, and returns that owner's default
 * extras, or empty ones if it has no default factory.
 */
package app.subscription.payment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class ViewModelCreationExtrasLambda(private val ownerDelegate: Lazy<*>) : Lambda<CreationExtras>(0),
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = (ownerDelegate.value as ViewModelStoreOwner)
        val hasDefaultViewModelProviderFactory =
            owner as? HasDefaultViewModelProviderFactory
        var factory = hasDefaultViewModelProviderFactory
        return (factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
    }
}
