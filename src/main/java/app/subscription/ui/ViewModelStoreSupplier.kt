/*
 * Returns the owner's ViewModelStore, so the lazy owner is first resolved when the store is
 * requested.
 */
package app.subscription.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val lazyOwner: Lazy<ViewModelStoreOwner>, private val mode: Int) : () -> ViewModelStore {
  // Every mode returns the owner's store
  override fun invoke(): ViewModelStore = lazyOwner.value.viewModelStore
}
