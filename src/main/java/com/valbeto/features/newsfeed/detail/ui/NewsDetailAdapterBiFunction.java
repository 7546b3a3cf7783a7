/*
 * Lets a NewsDetailRecyclerViewAdapter be passed where a Kotlin two-argument function is expected.
 * It unboxes two Integer arguments, forwards them to a static adapter handler and returns that
 * handler's result. Variant 0 selects the carousel media share action, and every other value
 * selects the click action.
 */
package com.valbeto.features.newsfeed.detail.ui;

import kotlin.jvm.functions.Function2;

public final class NewsDetailAdapterBiFunction implements Function2 {
    // selects which adapter handler is invoked
    public final int variant;
    public final NewsDetailRecyclerViewAdapter adapter;

    public NewsDetailAdapterBiFunction(NewsDetailRecyclerViewAdapter adapter, int variant) {
        this.variant = variant;
        this.adapter = adapter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.variant;
        NewsDetailRecyclerViewAdapter newsDetailRecyclerViewAdapter = this.adapter;
        // Both arguments must be non-null Integers. A null throws NullPointerException on
        // unboxing, and any other type throws ClassCastException, all before the switch runs.
        int firstValue = ((Integer) p1).intValue();
        int secondValue = ((Integer) p2).intValue();
        switch (i) {
            case 0:
                return NewsDetailRecyclerViewAdapter.onCarouselMediaShareAction(newsDetailRecyclerViewAdapter, firstValue, secondValue);
            default:
                return NewsDetailRecyclerViewAdapter.onCarouselMediaClickAction(newsDetailRecyclerViewAdapter, firstValue, secondValue);
        }
    }
}
