/*
 * Declares three abstract methods, each taking a concrete object and returning a wider type:
 * ViewModelFactory as ViewModelProvider.Factory, and two view models as ViewModel.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valbeto.features.newsfeed.detail.ui.NewsDetailViewModel;
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel;

import app.di11.ViewModelFactory;

public abstract class NewsDetailFeatureBindsModule {

    public abstract ViewModelProvider.Factory bindDaggerViewModelFactory(ViewModelFactory viewModelFactory);

    /**
     * NewsDetailViewModel and PaymentViewModel share the return type ViewModel, so these
     * signatures alone do not tell them apart.
     */
    public abstract ViewModel bindNewsDetailViewModel(NewsDetailViewModel newsDetailViewModel);

    public abstract ViewModel bindPaymentViewModel(PaymentViewModel viewModel);

}
