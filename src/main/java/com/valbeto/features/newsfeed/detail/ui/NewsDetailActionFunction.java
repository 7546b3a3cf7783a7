/*
 * Wraps two static NewsDetailFragment handlers behind one Kotlin one-argument function. The
 * constructor that was called fixes the handler: the (ScreenInfo, fragment) order sends Event
 * values to onScreenEvent, and the (fragment, ScreenInfo) order sends Action values to onAction,
 * both with the same captured screen info and fragment.
 */
package com.valbeto.features.newsfeed.detail.ui;

import app.screen3.ScreenInfo;
import app.base.Event;
import com.valbeto.libraries.uicomponents.models.Action;

public final class NewsDetailActionFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Only the constructors set this, to 0 or 1. Both constructors take the same two types, so
     * swapping the argument order quietly picks the other handler.
     */
    public final int type;
    public final ScreenInfo screenInfo;

    public final NewsDetailFragment fragment;

    public NewsDetailActionFunction(ScreenInfo screenInfo, NewsDetailFragment newsDetailFragment) {
        this.type = 0;
        this.screenInfo = screenInfo;
        this.fragment = newsDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Event it = (Event) obj;
                return NewsDetailFragment.onScreenEvent(this.screenInfo, this.fragment, it);
            default:
                // Every code other than 0 ends here. An argument that is not an Action throws
                // ClassCastException.
                Action action = (Action) obj;
                return NewsDetailFragment.onAction(this.fragment, this.screenInfo, action);
        }
    }

    public NewsDetailActionFunction(NewsDetailFragment newsDetailFragment, ScreenInfo screenInfo) {
        this.type = 1;
        this.screenInfo = screenInfo;
        this.fragment = newsDetailFragment;
    }
}
