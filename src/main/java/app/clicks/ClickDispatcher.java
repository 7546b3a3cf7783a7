/*
 * Sends an ItemClicked message through a FeedItemViewHolder when a view is clicked. The kind fixed
 * at construction decides the message's flag.
 */
package app.clicks;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final FeedItemViewHolder viewModel;

    public ClickDispatcher(FeedItemViewHolder feedbackViewModel, int kind) {
        this.kind = kind;
        this.viewModel = feedbackViewModel;
    }

    // Kinds 0 and 1 ask to scroll to the live update, any other kind does not.
    @Override
    public final void onClick(View view) {
        // For example, kind 0 or 1 sends ItemClicked(true), and kind 7 or -1 sends
        // ItemClicked(false).
        switch (this.kind) {
            case 0:
                // Each click builds a new message, but ItemClicked compares by value, so two
                // messages with the same flag are equal.
                this.viewModel.sendMessage(new ItemClicked(true));
                return;
            case 1:
                this.viewModel.sendMessage(new ItemClicked(true));
                return;
            default:
                this.viewModel.sendMessage(new ItemClicked(false));
                return;
        }
    }
}
