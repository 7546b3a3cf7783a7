package app.feed.components;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Provides an image view and two text views in addition to the root view.
 */
public interface ImageTextViewHolder extends ViewProvider {

    /**
     * Image view shown alongside the two text views.
     */
    ImageView getImageView();

    TextView getTextView();

    TextView getShareTextView();
}
