/*
 * Dagger members injector that fills the viewModelFactory field of PaywallNudgeDialogFragment from
 * a provider. injectMembers asks the provider for a value on each call and passes it to the static
 * setter. That setter can also be called directly with a ready factory.
 */
package com.valbeto.features.newsfeed.detail.ui.paywall;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PaywallNudgeDialogFragment_MembersInjector implements MembersInjector<PaywallNudgeDialogFragment> {
    private final Provider viewModelFactoryProvider;

    public PaywallNudgeDialogFragment_MembersInjector(Provider provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<PaywallNudgeDialogFragment> create(Provider provider) {
        return new PaywallNudgeDialogFragment_MembersInjector(provider);
    }

    public static void injectViewModelFactory(PaywallNudgeDialogFragment paywallNudgeDialogFragment, ViewModelProvider.Factory factory) {
        paywallNudgeDialogFragment.viewModelFactory = factory;
    }

    public void injectMembers(PaywallNudgeDialogFragment paywallNudgeDialogFragment) {
        // The provider result is cast to ViewModelProvider.Factory, so a provider that yields
        // another type throws ClassCastException here.
        injectViewModelFactory(paywallNudgeDialogFragment, (ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
    }
}
