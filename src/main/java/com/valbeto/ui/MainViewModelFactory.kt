/*
 * Serves ViewModelProvider requests by choosing a provider from the requested class and calling
 * it. Each call builds a new instance, and ViewModelProvider keeps that instance for its owner.
 */
package com.valbeto.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.HomeViewModel
import app.podcast.player.PodcastPlayViewModel
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel
import javax.inject.Provider

/** Creates the three view models of MainActivity through their constructors. */
class MainViewModelFactory(
    private val homeViewModel: Provider<HomeViewModel>,
    private val paymentViewModel: Provider<PaymentViewModel>,
    private val podcastPlayViewModel: Provider<PodcastPlayViewModel>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom tests whether the requested class is a supertype, so a request for
        // ViewModel itself matches this first branch and returns a HomeViewModel. The order of the
        // branches decides such cases.
        modelClass.isAssignableFrom(HomeViewModel::class.java) -> homeViewModel.get()
        modelClass.isAssignableFrom(PaymentViewModel::class.java) -> paymentViewModel.get()
        modelClass.isAssignableFrom(PodcastPlayViewModel::class.java) -> podcastPlayViewModel.get()
        else -> throw IllegalArgumentException("Unknown view model class ${modelClass.name}")
    } as T
}
