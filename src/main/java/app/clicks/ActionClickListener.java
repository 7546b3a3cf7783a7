/*
 * Turns a click on a feed item view into an adapter message sent through the holder. The kind
 * fixed at construction picks the message, so one listener class serves several buttons.
 */
package app.clicks;

import android.view.View;
import android.widget.ImageView;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 sends a share, 1 a video preview, 2 back, and any other value, negatives included, sends
     * dismiss.
     */
    public final int kind;
    public final FeedItemViewHolder2 holder;

    public ActionClickListener(FeedItemViewHolder2 feedItemViewHolder2, int kind) {
        this.kind = kind;
        this.holder = feedItemViewHolder2;
    }

    // The kind selects which message the clicked view sends.
    @Override
    public final void onClick(View view) {
        FeedItemViewHolder2 feedItemViewHolder2 = this.holder;
        switch (this.kind) {
            case 0:
                feedItemViewHolder2.sendMessage(new ShareClicked(true));
                return;
            case 1:
                // The bounce animation on the video icon starts before the preview message goes
                // out.
                feedItemViewHolder2.binding.videoIcon.startAnimation(feedItemViewHolder2.getTapPlayBounceAnimation());
                MediaType type = MediaType.VIDEO;
                // MediaPreviewClicked always carries the VIDEO type, so it takes no argument.
                feedItemViewHolder2.sendMessage(new MediaPreviewClicked());
                return;
            case 2:
                feedItemViewHolder2.sendMessage(BackClicked.INSTANCE);
                return;
            default:
                // Any kind outside 0 to 2 ends here.
                feedItemViewHolder2.sendMessage(DismissClicked.INSTANCE);
                return;
        }
    }
}
