/*
 * Supplies a ViewModelProvider.Factory for a lazily resolved owner. When invoked, it uses the
 * owner's default factory if the owner provides one, and otherwise the fragment's default factory.
 */
package com.valbeto.features.newsfeed.feed.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Factory to get the factory from the owner, or fallback to fragment's
internal class BaseNewsFeedFragmentOwnerFactory(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value initializes the lazy owner, so invoke must not run before that owner can
        // be resolved.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
                ?: thisViewModels.defaultViewModelProviderFactory
        } else {
            thisViewModels.defaultViewModelProviderFactory
        }
    }
}
