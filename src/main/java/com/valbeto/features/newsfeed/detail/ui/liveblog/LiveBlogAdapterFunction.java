/*
 * Combines a MyComponentAdapter and a Kotlin two-argument callback into a one-argument function
 * that takes an Integer. A static adapter method resolves the call, and this function returns that
 * method's result. Variant 0 resolves a media share click, and any other variant resolves a media
 * item click.
 */
package com.valbeto.features.newsfeed.detail.ui.liveblog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveBlogAdapterFunction implements Function1 {
    // selects which adapter handler is invoked
    public final int variant;
    public final MyComponentAdapter adapter;
    /**
     * Stored unchanged and handed to the resolver on each invoke, so the resolver decides whether
     * and how the callback runs.
     */
    public final Function2 callback;

    public LiveBlogAdapterFunction(MyComponentAdapter adapter, Function2 callback, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int i = this.variant;
        MyComponentAdapter myComponentAdapter = this.adapter;
        Function2 function2 = this.callback;
        int value = ((Integer) p1).intValue();
        switch (i) {
            case 0:
                return MyComponentAdapter.resolveMediaShareClick(myComponentAdapter, function2, value);
            default:
                return MyComponentAdapter.resolveMediaItemClick(myComponentAdapter, function2, value);
        }
    }
}
