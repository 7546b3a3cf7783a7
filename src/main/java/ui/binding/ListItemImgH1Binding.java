/*
 * Binds the list_item_img_h1 layout. inflate builds it detached, attaches it when asked and passes
 * the root to bind. bind looks up twelve views by id, one after another, and hands the view under
 * R.id.live_blog to CardItemBinding.bind as a nested binding. Any lookup that fails ends the
 * search and throws with the name of that one id, so later views are never checked.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbeto.R;

/**
 * View binding of list_item_img_h1, the feed's story card (heading, thumbnail, live blog card):
 * the views app.clicks.FeedItemViewHolder2 reads. Every view is required.
 */
public final class ListItemImgH1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final TextView carouselCountText;
    @NonNull
    public final TextView videoDurationText;
    @NonNull
    public final MaterialButton ctaButton;
    @NonNull
    public final TextView podcastCta;
    @NonNull
    public final TextView articleLockText;
    /**
     * Holds the stub itself; inflating a ViewStub replaces it in the tree, so the view it inflates
     * must be taken from inflate's return value, not from this field.
     */
    @NonNull
    public final ViewStub categoryOrDateStub;
    @NonNull
    public final ImageView ivLiveBlink;
    @NonNull
    public final ImageView menuButton;
    /**
     * Nested binding built by CardItemBinding.bind from the view found under R.id.live_blog.
     */
    @NonNull
    public final CardItemBinding liveBlog;

    /**
     * Private, so every instance comes from bind with all thirteen references already set.
     */
    private ListItemImgH1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull ImageView thumbnail, @NonNull ImageView videoIcon, @NonNull TextView carouselCountText,
            @NonNull TextView videoDurationText, @NonNull MaterialButton ctaButton, @NonNull TextView podcastCta,
            @NonNull TextView articleLockText, @NonNull ViewStub categoryOrDateStub, @NonNull ImageView ivLiveBlink,
            @NonNull ImageView menuButton, @NonNull CardItemBinding liveBlog) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.videoIcon = videoIcon;
        this.carouselCountText = carouselCountText;
        this.videoDurationText = videoDurationText;
        this.ctaButton = ctaButton;
        this.podcastCta = podcastCta;
        this.articleLockText = articleLockText;
        this.categoryOrDateStub = categoryOrDateStub;
        this.ivLiveBlink = ivLiveBlink;
        this.menuButton = menuButton;
        this.liveBlog = liveBlog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemImgH1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so this call returns the layout's root; attaching afterwards needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_img_h1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemImgH1Binding bind(@NonNull View rootView) {
        int id = R.id.title_text;
        // Labeled block: each break missingId skips the return and lands on the throw with id
        // still naming the lookup that failed; if the thumbnail is absent, for instance, id is
        // R.id.thumbnail.
        missingId:
        {
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) break missingId;
            id = R.id.video_icon;
            ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) break missingId;
            id = R.id.carousel_count_text;
            TextView carouselCountText = ViewBindings.findChildViewById(rootView, id);
            if (carouselCountText == null) break missingId;
            id = R.id.video_duration_text;
            TextView videoDurationText = ViewBindings.findChildViewById(rootView, id);
            if (videoDurationText == null) break missingId;
            id = R.id.cta_button;
            MaterialButton ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) break missingId;
            id = R.id.podcast_cta;
            TextView podcastCta = ViewBindings.findChildViewById(rootView, id);
            if (podcastCta == null) break missingId;
            id = R.id.article_lock_text;
            TextView articleLockText = ViewBindings.findChildViewById(rootView, id);
            if (articleLockText == null) break missingId;
            id = R.id.category_or_date_stub;
            ViewStub categoryOrDateStub = ViewBindings.findChildViewById(rootView, id);
            if (categoryOrDateStub == null) break missingId;
            id = R.id.iv_live_blink;
            ImageView ivLiveBlink = ViewBindings.findChildViewById(rootView, id);
            if (ivLiveBlink == null) break missingId;
            id = R.id.menu_button;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) break missingId;
            id = R.id.live_blog;
            // Typed only as View; CardItemBinding.bind below decides how it is bound, and anything
            // that call throws leaves this method unchanged.
            View liveBlog = ViewBindings.findChildViewById(rootView, id);
            if (liveBlog == null) break missingId;
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ListItemImgH1Binding((ConstraintLayout) rootView, titleText, thumbnail, videoIcon,
                    carouselCountText, videoDurationText, ctaButton, podcastCta, articleLockText, categoryOrDateStub,
                    ivLiveBlink, menuButton, CardItemBinding.bind(liveBlog));
        }
        // This local String shares the label's name; Java keeps labels and variables in separate
        // namespaces, so both compile.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
