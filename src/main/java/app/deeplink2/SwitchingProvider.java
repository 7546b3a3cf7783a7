/*
 * Returns one of three values taken from a TaggedTask, chosen by switchId. Id 0 gives the task's
 * payload as deep-link data, id 1 gives a new TabletUtils on every call, and any other id gives
 * the task's target cast to Context.
 */
package app.deeplink2;

import app.analytics.bridge.TaggedTask;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

import com.valbeto.libraries.actions.data.EpaperMagazineInternalDeepLinkData;

import app.device.TabletUtils;

public final class SwitchingProvider implements Factory {
    public final TaggedTask injector;
    public final int switchId;

    public SwitchingProvider(TaggedTask taggedTask, int switchId) {
        this.switchId = switchId;
        this.injector = taggedTask;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                TaggedTask taggedTask = this.injector;
                EpaperMagazineInternalDeepLinkData payload = (EpaperMagazineInternalDeepLinkData) taggedTask.payload;
                // Throws NullPointerException if the payload is null, so id 0 never returns null.
                Preconditions.checkNotNullFromProvides(payload);
                return payload;
            case 1:
                this.injector.getClass();
                return new TabletUtils();
            default:
                // A target that is not a Context throws ClassCastException here.
                return (Context) this.injector.target;
        }
    }
}
