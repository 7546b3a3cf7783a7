/*
 * Supplies creation extras on demand by resolving the lazy owner. It returns the owner's default
 * extras if it has a default factory, otherwise CreationExtras.Empty.
 */
package app.imagestory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasLambda(@field:JvmField public val source: Lazy<ViewModelStoreOwner>): Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val fromOwner = source.value as? HasDefaultViewModelProviderFactory
    return fromOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
