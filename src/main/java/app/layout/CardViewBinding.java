/*
 * Binds the children of the external_time_link layout to typed fields. inflate inflates the layout
 * without attaching it, looks up each required child by id in a fixed order, and passes them to
 * the first constructor. If any child is absent, the lookup stops and a NullPointerException names
 * that child's resource. The two constructors differ only in the order of the two image parameters
 * and record which one ran in variant. getRoot ignores variant.
 */
package app.layout;

import com.valbeto.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class CardViewBinding implements ViewBinding {

    // Tells which of the two constructors built this binding.
    public final int variant;

    public final @NonNull
    ConstraintLayout rootView;

    public final @NonNull
    MaterialButton actionButton;

    public final @NonNull
    ImageView iconView;

    public final @NonNull
    AppCompatImageView photoView;

    public final @NonNull
    TextView titleView;

    public final @NonNull
    TextView subtitleView;

    /**
     * Records variant 0 and takes the icon before the photo. inflate resolves to this overload,
     * because its iconView2 is a plain ImageView and cannot fill the second constructor's
     * AppCompatImageView slot.
     */
    public CardViewBinding(@NonNull ConstraintLayout rootView2, @NonNull MaterialButton actionButton2, @NonNull ImageView iconView2, @NonNull AppCompatImageView photoView2, @NonNull TextView titleView2, @NonNull TextView subtitleView2) {
        this.variant = 0;
        this.rootView = rootView2;
        this.actionButton = actionButton2;
        this.iconView = iconView2;
        this.photoView = photoView2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
    }

    /**
     * Records variant 1 and takes the photo before the icon; the fields it fills are the same.
     */
    public CardViewBinding(@NonNull ConstraintLayout rootView2, @NonNull MaterialButton actionButton2, @NonNull AppCompatImageView photoView2, @NonNull ImageView iconView2, @NonNull TextView titleView2, @NonNull TextView subtitleView2) {
        this.variant = 1;
        this.rootView = rootView2;
        this.actionButton = actionButton2;
        this.photoView = photoView2;
        this.iconView = iconView2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Both branches return rootView, so the result is the same for either variant.
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    @NonNull
    public static CardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout parameters. The cast at the
        // return assumes the root of this layout is a ConstraintLayout.
        View root = inflater.inflate(R.layout.external_time_link, parent, false);
        // i always holds the id being looked up, so the exception can name the first missing view.
        // For example, if iconView is absent, i is R.id.iconView when the throw runs.
        int i = R.id.actionButton;
        MaterialButton actionButton2 = (MaterialButton) ViewBindings.findChildViewById(root, R.id.actionButton);
        if (actionButton2 != null) {
            i = R.id.iconView;
            ImageView iconView2 = (ImageView) ViewBindings.findChildViewById(root, R.id.iconView);
            if (iconView2 != null) {
                i = R.id.photoView;
                AppCompatImageView photoView2 = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.photoView);
                if (photoView2 != null) {
                    i = R.id.titleView;
                    TextView titleView2 = (TextView) ViewBindings.findChildViewById(root, R.id.titleView);
                    if (titleView2 != null) {
                        i = R.id.subtitleView;
                        TextView subtitleView2 = (TextView) ViewBindings.findChildViewById(root, R.id.subtitleView);
                        if (subtitleView2 != null) {
                            return new CardViewBinding((ConstraintLayout) root, actionButton2, iconView2, photoView2, titleView2, subtitleView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
