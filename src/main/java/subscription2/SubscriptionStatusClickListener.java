/*
 * Click listener for the subscription status screen whose action depends on kind. Kind 0 navigates
 * up through the fragment's navigation controller, and any other value asks the fragment's view
 * model to handle the error state.
 */
package subscription2;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.valbeto.features.subscription.ui.SubscriptionStatusFragment;

public final class SubscriptionStatusClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscriptionStatusFragment fragment;

    public SubscriptionStatusClickListener(SubscriptionStatusFragment subscriptionStatusFragment, int i) {
        this.kind = i;
        this.fragment = subscriptionStatusFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // navigateUp leaves the current destination for the one before it in the
                // navigation back stack.
                FragmentKt.findNavController(this.fragment).navigateUp();
                return;
            default:
                // Loads in the view model's scope, so the work is cancelled when the view model is
                // cleared.
                this.fragment.getViewModel().handleErrorStateCollector();
                return;
        }
    }
}
