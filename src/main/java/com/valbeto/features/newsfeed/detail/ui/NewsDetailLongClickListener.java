/*
 * Serves long clicks for two screens with one listener class that holds the fragment as
 * BaseFragment and casts it by type code. Code 0 forwards to the news detail fragment's handler
 * and returns its answer. Any other code starts a coroutine on the profile view model's scope and
 * reports the click as consumed.
 */
package com.valbeto.features.newsfeed.detail.ui;

import kotlinx.coroutines.BuildersKt;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.profile.ProfileNameContinuation;
import app.profile.ProfileFragmentCompanion;
import profile.ProfileViewModel;
import app.screen3.BaseFragment;
import com.valbeto.features.profile.ui.profile.ProfileFragment;

public final class NewsDetailLongClickListener implements View.OnLongClickListener {
    public final int type;

    public final BaseFragment fragment;

    public NewsDetailLongClickListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.fragment = baseFragment;
    }

    @Override
    public final boolean onLongClick(View it) {
        BaseFragment baseFragment = this.fragment;
        // The type code must match the real fragment class, or the cast in the chosen branch
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                return NewsDetailFragment.onViewLongClicked((NewsDetailFragment) baseFragment, it);
            default:
                ProfileFragmentCompanion profileFragmentCompanion = ProfileFragment.Companion;
                ProfileViewModel viewModel = ((ProfileFragment) baseFragment).getViewModel();
                // launch returns at once without waiting for the work. The job belongs to the view
                // model's scope rather than to this click.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileNameContinuation(viewModel, null));
                // Returning true tells Android the long click was handled, so no ordinary click
                // follows it.
                return true;
        }
    }
}
