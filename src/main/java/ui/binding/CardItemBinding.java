/*
 * View binding for a card layout whose root is a ConstraintLayout holding three images and four
 * texts. bind finds each child by resource ID in a fixed order, stops at the first one that is
 * absent, and then throws an exception naming that ID. A successful bind exposes all seven
 * children as final fields, and getRoot hands back the root layout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView badgeImage;
    public final ImageView cardImage;
    public final ImageView cover;
    public final TextView subtitle;
    public final TextView title;
    public final TextView topicId;
    public final TextView updatedText;

    /**
     * Argument order is the authority for which view is which: the fourth argument becomes title
     * and the fifth subtitle, even though the fields are declared in a different order.
     */
    public CardItemBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.badgeImage = imageView;
        this.cardImage = imageView2;
        this.cover = imageView3;
        this.title = textView;
        this.subtitle = textView2;
        this.topicId = textView3;
        this.updatedText = textView4;
    }

    public static CardItemBinding bind(View view) {
        // id always holds the ID currently being looked up, so the final throw names exactly the
        // child that was missing; if the cover lookup returns null, id still holds the cover's ID.
        int id = 2131362608;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362608);
        if (imageView != null) {
            id = 2131362609;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362609);
            if (imageView2 != null) {
                id = 2131362620;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362620);
                if (imageView3 != null) {
                    // The root is cast only after the three images are found, so a root that is
                    // not a ConstraintLayout throws ClassCastException rather than the
                    // missing-view error.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = 2131363277;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363277);
                    if (textView != null) {
                        id = 2131363278;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363278);
                        if (textView2 != null) {
                            id = 2131363279;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363279);
                            if (textView3 != null) {
                                id = 2131363304;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131363304);
                                if (textView4 != null) {
                                    return new CardItemBinding(constraintLayout, imageView, imageView2, imageView3, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message includes the resource name of
        // the last ID tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
