/*
 * Binds the two-action card layout's views to typed fields. inflate creates the layout without
 * attaching it, adds it to the parent only when asked, and passes it to bind. bind first checks
 * that every required child id exists, then looks each one up again to fill the fields. The root
 * view must be a ConstraintLayout, or the cast in bind throws ClassCastException.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbeto.R;

/** View binding of velsavex_card_two_actions: the feed card with a primary and a secondary action. */
public final class VelsaVexCardTwoActionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView photoView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private VelsaVexCardTwoActionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoView,
            @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VelsaVexCardTwoActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout's own root rather
        // than the parent; it is added below only when requested.
        View root = inflater.inflate(R.layout.velsavex_card_two_actions, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VelsaVexCardTwoActionsBinding bind(@NonNull View rootView) {
        // Checked before any field is built, so a missing id fails with its resource name in the
        // message.
        int[] ids = {R.id.photoView, R.id.iconView, R.id.titleView, R.id.subtitleView, R.id.primaryButton,
                R.id.secondaryButton};
        for (int id : ids) {
            // findChildViewById searches the descendants of rootView for the id.
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id)));
            }
        }
        // Each result is cast to its field's type by Java generic inference, so a view of the
        // wrong class throws ClassCastException.
        return new VelsaVexCardTwoActionsBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.photoView),
                ViewBindings.findChildViewById(rootView, R.id.iconView),
                ViewBindings.findChildViewById(rootView, R.id.titleView),
                ViewBindings.findChildViewById(rootView, R.id.subtitleView),
                ViewBindings.findChildViewById(rootView, R.id.primaryButton),
                ViewBindings.findChildViewById(rootView, R.id.secondaryButton));
    }
}
