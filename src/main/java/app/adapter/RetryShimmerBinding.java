/*
 * Wraps a view that is itself a ShimmerLayout as a view binding, with no child lookups. The same
 * object is both the root and the shimmerLayout field.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * View binding of the shimmer placeholder of the retry row: its root is the ShimmerLayout.
 */
public final class RetryShimmerBinding implements ViewBinding {
    @NonNull
    private final ShimmerLayout rootView;

    @NonNull
    public final ShimmerLayout shimmerLayout;

    private RetryShimmerBinding(@NonNull ShimmerLayout rootView, @NonNull ShimmerLayout shimmerLayout) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RetryShimmerBinding bind(@NonNull View rootView) {
        // Checked by hand, because the NonNull annotation does not stop a null coming from Java.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the passed view is not a ShimmerLayout.
        ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;
        return new RetryShimmerBinding(shimmerLayout, shimmerLayout);
    }
}
