/*
 * When invoked, forces the lazy owner and returns its default view model creation extras if it
 * implements HasDefaultViewModelProviderFactory; any other owner yields CreationExtras.Empty, so
 * the result is never null.
 */
package app.cityselection

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class RajyaFragmentCreationExtras(
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val owner: ViewModelStoreOwner = ownerProducer.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
