/*
 * Gives typed access to the section header feed item layout. inflate builds the view tree from the
 * layout resource, attaches it to a parent only when asked, and hands the root to bind. bind finds
 * the header text, the image and the show-all text view under that root. It returns a binding
 * holding all three, or throws a NullPointerException naming the first ID it could not find.
 * Callers then use the public fields and getRoot instead of searching the tree again.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.R;
import com.google.android.material.textview.MaterialTextView;

public final class SectionHeaderFeedItemLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it receives to LinearLayout, so the
     * layout's top view must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView sectionHeader;

    @NonNull
    public final ImageView sectionImg;

    @NonNull
    public final MaterialTextView showAllNewsBtn;

    private SectionHeaderFeedItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView sectionHeader, @NonNull ImageView sectionImg,
            @NonNull MaterialTextView showAllNewsBtn) {
        this.rootView = rootView;
        this.sectionHeader = sectionHeader;
        this.sectionImg = sectionImg;
        this.showAllNewsBtn = showAllNewsBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionHeaderFeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root is neither attached nor given layout params by a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionHeaderFeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated view itself rather than the parent, which is
        // what bind must receive; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.section_header_feed_item_layout, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionHeaderFeedItemLayoutBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.section_header;
            MaterialTextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeader == null) {
                break missingId;
            }

            id = R.id.section_img;
            ImageView sectionImg = ViewBindings.findChildViewById(rootView, id);
            if (sectionImg == null) {
                break missingId;
            }

            id = R.id.show_all_news_btn;
            MaterialTextView showAllNewsBtn = ViewBindings.findChildViewById(rootView, id);
            if (showAllNewsBtn == null) {
                break missingId;
            }

            // Reached only when all three lookups found a view; the cast throws ClassCastException
            // if rootView is not a LinearLayout.
            return new SectionHeaderFeedItemLayoutBinding((LinearLayout) rootView, sectionHeader, sectionImg,
                    showAllNewsBtn);
        }
        // Reached only through a break, so id still holds the failed lookup: if show_all_news_btn
        // is absent while the other two exist, the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
