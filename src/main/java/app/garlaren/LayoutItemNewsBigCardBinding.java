/*
 * Binds a grid news card's inflated layout to its image and two text views, so a holder reaches
 * them without lookups. inflate always inflates unattached, then adds the root to the parent
 * itself when asked, so it returns the card root in both cases; bind checks each required child in
 * turn and stops at the first one that is missing.
 */
package app.garlaren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.R;

/**
 * View binding of layout_item_news_big_card, one card of the category grid (NewsCardViewHolder):
 * the image, the headline and the category name.
 */
public final class LayoutItemNewsBigCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imageHeadline;
    @NonNull
    public final TextView textHeadline;
    @NonNull
    public final TextView textCategoryName;

    private LayoutItemNewsBigCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageHeadline,
            @NonNull TextView textHeadline, @NonNull TextView textCategoryName) {
        this.rootView = rootView;
        this.imageHeadline = imageHeadline;
        this.textHeadline = textHeadline;
        this.textCategoryName = textCategoryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemNewsBigCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the card root rather than the
        // parent; attaching happens below.
        View root = inflater.inflate(R.layout.layout_item_news_big_card, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemNewsBigCardBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the error below names the view that was missing.
        int id = R.id.image_headline;
        ImageView imageHeadline = ViewBindings.findChildViewById(rootView, id);
        if (imageHeadline != null) {
            id = R.id.text_headline;
            TextView textHeadline = ViewBindings.findChildViewById(rootView, id);
            if (textHeadline != null) {
                id = R.id.text_category_name;
                TextView textCategoryName = ViewBindings.findChildViewById(rootView, id);
                if (textCategoryName != null) {
                    // The cast requires the layout's root to be a LinearLayout; any other root
                    // type throws ClassCastException.
                    return new LayoutItemNewsBigCardBinding((LinearLayout) rootView, imageHeadline,
                            textHeadline, textCategoryName);
                }
            }
        }
        // Reached only when a lookup returns null; the message carries the resource name of the
        // last id tried, e.g. the category name's id when only that view is absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
