/*
 * Binds the ad row layout. inflate builds the root detached, optionally attaches it, and passes it
 * to bind. bind finds both children by id and throws if either is absent. The fields are final, so
 * a binding always holds the views of a single inflation.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.R;

/** View binding of ads_view: the feed's ad row, the ad view held in adContainer inside adParentLayout. */
public final class AdsViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout adParentLayout;
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private AdsViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adParentLayout,
            @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adParentLayout = adParentLayout;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so the returned view is the layout root that bind later casts to
        // FrameLayout.
        View root = inflater.inflate(R.layout.ads_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdsViewBinding bind(@NonNull View rootView) {
        // id records which lookup is running, so the exception below names the first view that was
        // missing.
        int id = R.id.ad_parent_layout;
        LinearLayout adParentLayout = ViewBindings.findChildViewById(rootView, id);
        if (adParentLayout != null) {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer != null) {
                // The cast relies on the layout's top element being a FrameLayout.
                return new AdsViewBinding((FrameLayout) rootView, adParentLayout, adContainer);
            }
        }
        // The message carries the full resource name, in the form package:id/entry, e.g. ending in
        // id/ad_container.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
