/*
 * Wraps a NewsDetailRecyclerViewAdapter as a Kotlin one-argument function that unboxes an Integer
 * and forwards it to one of three static adapter handlers. It returns whatever the chosen handler
 * returns. Variant 0 maps to media item click, 1 to media share, and any other value to blog
 * share.
 */
package com.valbeto.features.newsfeed.detail.ui;

import kotlin.jvm.functions.Function1;

public final class NewsDetailAdapterFunction implements Function1 {
    // selects which adapter handler is invoked
    public final int variant;
    public final NewsDetailRecyclerViewAdapter adapter;

    public NewsDetailAdapterFunction(NewsDetailRecyclerViewAdapter adapter, int variant) {
        this.variant = variant;
        this.adapter = adapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int i = this.variant;
        NewsDetailRecyclerViewAdapter newsDetailRecyclerViewAdapter = this.adapter;
        // Unboxing happens before dispatch, so a null or non-Integer argument fails with an
        // exception whichever variant is set.
        int value = ((Integer) p1).intValue();
        switch (i) {
            case 0:
                return NewsDetailRecyclerViewAdapter.onMediaItemClickAction(newsDetailRecyclerViewAdapter, value);
            case 1:
                return NewsDetailRecyclerViewAdapter.onMediaShareAction(newsDetailRecyclerViewAdapter, value);
            default:
                return NewsDetailRecyclerViewAdapter.onBlogShareAction(newsDetailRecyclerViewAdapter, value);
        }
    }
}
