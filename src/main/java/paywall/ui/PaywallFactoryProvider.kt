/*
 * Returns the fragment's viewModelFactory at each invoke, so the factory is read when the
 * ViewModel is requested rather than when this provider is built.
 */
package paywall.ui

import androidx.lifecycle.ViewModelProvider
import com.valbeto.podcast.ui.paywall.PaywallBlockerFragment

internal class PaywallFactoryProvider(
    private val fragment: PaywallBlockerFragment,
    private val kind: Int,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.viewModelFactory
}
