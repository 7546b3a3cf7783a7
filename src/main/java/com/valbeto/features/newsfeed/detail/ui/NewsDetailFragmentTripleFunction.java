/*
 * Turns a NewsDetailFragment into a Kotlin three-argument callback that takes two Integers and a
 * ComponentModel. It forwards them to a static fragment handler and returns that handler's result.
 * Variant 0 handles a component click, and every other variant handles a component share click.
 */
package com.valbeto.features.newsfeed.detail.ui;

import kotlin.jvm.functions.Function3;
import app.uicomponents.models.ComponentModel;

public final class NewsDetailFragmentTripleFunction implements Function3 {
    // selects which fragment callback is invoked
    public final int variant;
    public final NewsDetailFragment fragment;

    public NewsDetailFragmentTripleFunction(int variant, NewsDetailFragment fragment) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int i = this.variant;
        NewsDetailFragment newsDetailFragment = this.fragment;
        // The first two arguments are unboxed and the third is cast before the switch, so a wrong
        // type throws ClassCastException. A null ComponentModel passes the cast and reaches the
        // handler.
        int firstValue = ((Integer) p1).intValue();
        int secondValue = ((Integer) p2).intValue();
        ComponentModel componentModel = (ComponentModel) p3;
        switch (i) {
            case 0:
                return NewsDetailFragment.onComponentClick(newsDetailFragment, firstValue, secondValue, componentModel);
            default:
                return NewsDetailFragment.onComponentShareClick(newsDetailFragment, firstValue, secondValue, componentModel);
        }
    }
}
