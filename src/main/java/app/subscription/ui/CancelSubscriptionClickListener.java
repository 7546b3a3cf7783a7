/*
 * Handles clicks for the cancel-subscription consent screen; one class serves two buttons, chosen
 * by the action value given at construction. Action 0 navigates up, and any other value asks the
 * screen's view model to start CancelSubscriptionDataLoader.
 */
package app.subscription.ui;

import coroutines.CoroutineLauncher;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionConsentFragment;

public final class CancelSubscriptionClickListener implements View.OnClickListener {
    public final int action;
    public final CancelSubscriptionConsentFragment fragment;

    public CancelSubscriptionClickListener(CancelSubscriptionConsentFragment cancelSubscriptionConsentFragment, int action) {
        super();
        this.action = action;
        fragment = cancelSubscriptionConsentFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Leaves the screen through the fragment's nav controller.
                FragmentKt.findNavController(this.fragment).navigateUp();
                return;
            default:
                // Gets the fragment's view model at click time instead of caching it in this
                // listener.
                CancelSubscriptionConsentViewModel cancelSubscriptionConsentViewModel = (CancelSubscriptionConsentViewModel) this.fragment.viewModel.getValue();
                // Launched in viewModelScope, so the work runs until the view model is cleared
                // rather than stopping with the fragment's view.
                CoroutineLauncher.launch(3, ViewModelKt.getViewModelScope(cancelSubscriptionConsentViewModel), null, new CancelSubscriptionDataLoader(cancelSubscriptionConsentViewModel, null));
        }
    }
}
