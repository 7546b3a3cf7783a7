package search.feed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the default creation extras of the lazily resolved owner, or empty extras if it has none.
 */
internal class ViewModelCreationExtrasProvider(private val fragmentProvider: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * The owner is resolved on first invoke, not at construction, so the lazy value must be ready
     * by then.
     */
    override fun invoke(): CreationExtras {
        val owner = fragmentProvider.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
