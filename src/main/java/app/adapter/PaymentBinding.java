/*
 * Binds the payment layout's views to typed fields in one pass. inflate inflates the layout
 * without attaching it, adds the root to the parent if asked, then calls bind. bind looks up each
 * required child by id and builds the binding, wrapping the shimmer view in a nested
 * RetryShimmerBinding. The first missing child stops the lookup, and bind throws with that view's
 * resource name.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbeto.R;

/**
 * View binding of layout payment: the network-state row (error text, progress, retry button and
 * shimmer placeholder).
 */
public final class PaymentBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root view to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrierRetry;

    @NonNull
    public final TextView title;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MaterialButton button;

    /**
     * A nested binding whose root is the shimmer_view child.
     */
    @NonNull
    public final RetryShimmerBinding shimmer;

    private PaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierRetry,
            @NonNull TextView title, @NonNull ProgressBar progress, @NonNull MaterialButton button,
            @NonNull RetryShimmerBinding shimmer) {
        this.rootView = rootView;
        this.barrierRetry = barrierRetry;
        this.title = title;
        this.progress = progress;
        this.button = button;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the layout's own root is returned and passed to bind. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the missing view.
        int id;
        // A labeled block: every break skips the return and falls through to the throw below.
        missingId: {
            id = R.id.barrier_retry;
            Barrier barrierRetry = ViewBindings.findChildViewById(rootView, id);
            if (barrierRetry == null) {
                break missingId;
            }
            // The error_message view becomes the field title.
            id = R.id.error_message;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.retry_button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.shimmer_view;
            View shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new PaymentBinding((ConstraintLayout) rootView, barrierRetry, title, progress, button,
                    RetryShimmerBinding.bind(shimmer));
        }
        // For example, a missing retry_button puts the full resource name of retry_button at the
        // end of the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
