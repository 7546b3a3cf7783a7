/*
 * Holds the notification-center layout's root LinearLayout, toolbar and pager. It can be created
 * by inflating the layout with inflate, or from a view that is already inflated with bind. inflate
 * always inflates detached, attaches the view only on request, then hands over to bind, so both
 * paths look the views up the same way.
 */
package com.valbeto.notificationcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.valbeto.R;

/**
 * View binding of layout fragment_notification_center: the toolbar and the sections' pager.
 */
public final class FragmentNotificationCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar bookmarkToolBar;

    @NonNull
    public final ViewPager2 vpViewArticle;

    private FragmentNotificationCenterBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialToolbar bookmarkToolBar, @NonNull ViewPager2 vpViewArticle) {
        this.rootView = rootView;
        this.bookmarkToolBar = bookmarkToolBar;
        this.vpViewArticle = vpViewArticle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, which
        // is what bind needs to cast to LinearLayout.
        View root = inflater.inflate(R.layout.fragment_notification_center, parent, false);
        // When attachToParent is true, parent must be non-null because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationCenterBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root of the given view is not a LinearLayout.
        return new FragmentNotificationCenterBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bookmark_tool_bar), rootView.findViewById(R.id.vp_view_article));
    }
}
