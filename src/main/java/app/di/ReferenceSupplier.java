/*
 * Builds screen-level objects from a ScreenContext, chosen by the kind fixed at construction. The
 * result is the bookmark delegate for the context, the context itself, the screen info, a new
 * ShareUtils, or a new two-element array of feed item types.
 */
package app.di;

import dagger.internal.Factory;

import app.feed.FeedItemType;
import app.feed.FeedItemTypes;

import app.cache.BookmarkDelegate;

import app.screen3.ScreenInfo;

import app.watermark.ShareUtils;

import dagger.internal.Preconditions;

public final class ReferenceSupplier implements Factory {
    public final int kind;
    public final ScreenContext owner;

    public ReferenceSupplier(ScreenContext screenContext, int switchingField) {
        this.kind = switchingField;
        this.owner = screenContext;
    }

    @Override
    public final Object get() {
        ScreenContext screenContext = this.owner;
        switch (this.kind) {
            case 0:
                // The delegate is obtained through its companion's getInstance, using the owner's
                // context.
                return BookmarkDelegate.Companion.getInstance(screenContext.context);
            case 1:
                // The context is returned without the null check that kind 2 applies.
                return screenContext.context;
            case 2:
                ScreenInfo screenInfo = screenContext.screenInfo;
                Preconditions.checkNotNullFromProvides(screenInfo);
                return screenInfo;
            case 3:
                // The result is discarded; the call only makes get throw NullPointerException if
                // the owner is null, even though ShareUtils does not need it.
                screenContext.getClass();
                return new ShareUtils();
            // Kinds other than 0–3 land here, and each call allocates a new array containing STORY
            // followed by WEB_STORY.
            default:
                screenContext.getClass();
                return new FeedItemType[]{FeedItemTypes.STORY, FeedItemTypes.WEB_STORY};
        }
    }
}
