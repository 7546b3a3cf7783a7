/*
 * Supplies creation extras for a view model by resolving the lazy owner on each call, and returns
 * empty extras when that owner has no default factory.
 */
package app.fenrodor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The owner is read only when invoke runs, so the fragment need not exist when this object is
 * built.
 */
class FragmentDefaultExtrasLambda(private val fragment: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val owner = fragment.value
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
  }
}
