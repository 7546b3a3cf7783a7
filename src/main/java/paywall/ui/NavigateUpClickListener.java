/*
 * Click listener that steps back once in the given fragment's navigation by calling navigateUp on
 * its NavController.
 */
package paywall.ui;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.valbeto.podcast.ui.paywall.PaywallBlockerFragment;

public final class NavigateUpClickListener implements View.OnClickListener {
    public final int mode;
    public final PaywallBlockerFragment fragment;

    public NavigateUpClickListener(PaywallBlockerFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 and every other value run the same navigateUp call.
        switch (this.mode) {
            case 0:
                FragmentKt.findNavController(this.fragment).navigateUp();
                return;
            default:
                FragmentKt.findNavController(this.fragment).navigateUp();
                return;
        }
    }
}
