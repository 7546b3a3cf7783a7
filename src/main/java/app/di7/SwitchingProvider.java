/*
 * Serves several bindings from one Factory class, choosing among them by the integer id fixed at
 * construction. get reads or builds the value from the shared holder: id 0 returns its Context,
 * ids 1 to 3 build objects from that Context, id 4 returns its ScreenInfo and id 5 returns its
 * String. Any other id yields a new ShareUtils.
 */
package app.di7;

import app.time.RelativeTimeFormatter;
import app.time.TimeFormatter;

import app.watermark.ShareUtils;

import app.image2.GlideImageCache;

import dagger.internal.Preconditions;

import android.content.Context;

import app.screen3.ScreenInfo;

public final class SwitchingProvider implements dagger.internal.Factory {
    public final int providerId;
    public final ActivityWebViewFallbackBinding holder;

    public SwitchingProvider(ActivityWebViewFallbackBinding activityWebViewFallbackBinding, int i) {
        this.providerId = i;
        this.holder = activityWebViewFallbackBinding;
    }

    @Override
    public final Object get() {
        // Ids 1 and 3 build a new formatter on each call, while id 2 goes through the shared
        // getInstance accessor.
        switch (this.providerId) {
            case 0:
                return (Context) this.holder.first;
            case 1:
                return new TimeFormatter((Context) this.holder.first);
            case 2:
                return GlideImageCache.Companion.getInstance((Context) this.holder.first);
            case 3:
                return new RelativeTimeFormatter((Context) this.holder.first);
            case 4:
                ScreenInfo screenInfo = (ScreenInfo) this.holder.second;
                // Throws NullPointerException if the holder carries no ScreenInfo, so a null never
                // leaves this binding.
                Preconditions.checkNotNullFromProvides(screenInfo);
                return screenInfo;
            case 5:
                return (String) this.holder.third;
            default:
                // getClass acts only as a null check on holder before the default object is built.
                this.holder.getClass();
                return new ShareUtils();
        }
    }
}
