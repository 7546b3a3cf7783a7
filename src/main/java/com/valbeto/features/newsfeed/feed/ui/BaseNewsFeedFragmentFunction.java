/*
 * One-argument callback that binds incoming widget data into the feed's app bar area by calling
 * one of two static BaseNewsFeedFragment binders. Both constructors capture the same view, app
 * bar, state list animator, elevation and fragment, plus an adapter and a target view whose types
 * depend on the widget kind, and the constructor chosen fixes the variant. On invoke the captured
 * values and the data argument are passed through unchanged, and the binder's return value is
 * returned.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.animation.StateListAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FooterListAdapter;
import com.valbeto.features.newsfeed.persistentwidget.PersistentWidgetAdapter;
import com.valbeto.features.newsfeed.trendingtopics.ui.InfiniteTrendingTopicAdapter;
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetData;
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData;
import com.google.android.material.appbar.AppBarLayout;
import kotlin.jvm.functions.Function1;

public final class BaseNewsFeedFragmentFunction implements Function1 {
    // 0 binds trending topic data, 1 binds persistent widget data.
    public final int variant;
    public final View view;
    public final AppBarLayout appBarLayout;
    public final StateListAnimator stateListAnimator;
    public final float elevation;
    /**
     * Typed as the shared FooterListAdapter so one field can hold either adapter; invoke casts it
     * back to the concrete type the variant expects.
     */
    public final FooterListAdapter adapter;
    public final BaseNewsFeedFragment fragment;
    // A TextView for trending topics, a RecyclerView for the persistent widget.
    public final View targetView;

    /**
     * Persistent widget constructor; it sets variant 1, so invoke routes to bindPersistentWidget.
     */
    public BaseNewsFeedFragmentFunction(View view, AppBarLayout appBarLayout, StateListAnimator stateListAnimator,
            float elevation, PersistentWidgetAdapter adapter, BaseNewsFeedFragment fragment,
            RecyclerView recyclerView) {
        this.variant = 1;
        this.view = view;
        this.appBarLayout = appBarLayout;
        this.stateListAnimator = stateListAnimator;
        this.elevation = elevation;
        this.adapter = adapter;
        this.fragment = fragment;
        this.targetView = recyclerView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return BaseNewsFeedFragment.bindTrendingTopicWidget(view, appBarLayout, stateListAnimator, elevation,
                        (InfiniteTrendingTopicAdapter) adapter, (TextView) targetView, fragment,
                        (TrendingTopicWidgetData) obj);
            default:
                return BaseNewsFeedFragment.bindPersistentWidget(view, appBarLayout, stateListAnimator, elevation,
                        (PersistentWidgetAdapter) adapter, fragment, (RecyclerView) targetView,
                        (PersistentWidgetData) obj);
        }
    }

    /**
     * Trending topic constructor; it sets variant 0, so invoke routes to bindTrendingTopicWidget.
     */
    public BaseNewsFeedFragmentFunction(View view, AppBarLayout appBarLayout, StateListAnimator stateListAnimator,
            float elevation, InfiniteTrendingTopicAdapter adapter, TextView textView,
            BaseNewsFeedFragment fragment) {
        this.variant = 0;
        this.view = view;
        this.appBarLayout = appBarLayout;
        this.stateListAnimator = stateListAnimator;
        this.elevation = elevation;
        this.adapter = adapter;
        this.targetView = textView;
        this.fragment = fragment;
    }
}
