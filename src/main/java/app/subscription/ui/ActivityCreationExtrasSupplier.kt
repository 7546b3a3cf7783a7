/*
 * Supplies CreationExtras from an owner resolved only when invoked. The owner's default extras are
 * returned when it has a default factory; otherwise empty extras are returned.
 */
package app.subscription.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSupplier(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    val owner = lazyOwner.value
    return if (owner is HasDefaultViewModelProviderFactory) { (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras } else CreationExtras.Empty
  }
}
