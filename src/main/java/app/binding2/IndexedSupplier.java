/*
 * A Dagger Factory that returns one of two values held by a ScreenContext, chosen by the index
 * fixed at construction.
 */
package app.binding2;

import dagger.internal.Factory;

import app.di.ScreenContext;

public final class IndexedSupplier implements Factory {
    public final int index;
    public final ScreenContext source;

    public IndexedSupplier(ScreenContext screenContext, int index) {
        this.index = index;
        this.source = screenContext;
    }

    // Index 0 supplies the context, any other index the screen info.
    @Override
    public final Object get() {
        // For example, index 5 falls to default, so only index 0 yields the context.
        switch (this.index) {
            case 0:
                // The field is read on each get call, not captured at construction.
                return this.source.context;
            default:
                return this.source.screenInfo;
        }
    }
}
