package com.valbeto.features.newsfeed.detail.dagger.paywall;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valbeto.features.newsfeed.detail.ui.paywall.PaywallNudgeViewModel;

import app.di11.ViewModelFactory;

/**
 * Abstract binding declarations only. Their bodies are never run; they only map the concrete types
 * onto the interfaces.
 */
public abstract class PaywallFeatureBindsModule {

    // Binds the app's view model factory as the ViewModelProvider.Factory
    public abstract ViewModelProvider.Factory bindDaggerViewModelFactory(ViewModelFactory factory);

    // Binds PaywallNudgeViewModel as a ViewModel
    public abstract ViewModel bindPaywallNudgeViewModel(PaywallNudgeViewModel viewModel);
}
