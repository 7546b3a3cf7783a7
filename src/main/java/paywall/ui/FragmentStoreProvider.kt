package paywall.ui

import com.valbeto.podcast.ui.paywall.PaywallBlockerFragment

internal class FragmentStoreProvider(
    private val fragment: PaywallBlockerFragment,
    private val kind: Int,
) : Function0<Any> {
    // 0: the activity's ViewModelStore, 1: the activity's default CreationExtras, otherwise the fragment itself.
    override fun invoke(): Any =
        when (kind) {
            // requireActivity throws if the fragment is not attached, so invoke only after
            // attachment.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
}
