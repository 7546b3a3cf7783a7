/*
 * Dagger factory that assembles a FeedHeaderLocalDataSource from a banner local data source, a
 * widget local data source and a SuspendAction. Three providers are kept in constructor order, and
 * get() draws one value from each and hands them to newInstance in that same order.
 */
package com.valbeto.features.newsfeed.feedheader.data.local;

import app.database.openhelper.SuspendAction;

import app.widget.WidgetLocalDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.banner.data.localdatasource.BannerLocalDataSource;

public final class FeedHeaderLocalDataSource_Factory implements Factory {

    private final Provider bannerLocalDataSourceProvider;
    private final Provider widgetLocalDataSourceProvider;
    /**
     * Supplies the SuspendAction that becomes the third constructor argument.
     */
    private final Provider iDatabaseProvider;

    public FeedHeaderLocalDataSource_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.bannerLocalDataSourceProvider = provider;
        this.widgetLocalDataSourceProvider = provider2;
        this.iDatabaseProvider = provider3;
    }

    public static FeedHeaderLocalDataSource_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new FeedHeaderLocalDataSource_Factory(provider, provider2, provider3);
    }

    /**
     * Argument order matters: banner source, widget source, then the SuspendAction, matching the
     * provider order given to create.
     */
    public static FeedHeaderLocalDataSource newInstance(BannerLocalDataSource bannerLocalDataSource, WidgetLocalDataSource widgetLocalDataSource, SuspendAction iDatabase) {
        return new FeedHeaderLocalDataSource(bannerLocalDataSource, widgetLocalDataSource, iDatabase);
    }

    @Override
    public FeedHeaderLocalDataSource get() {
        // Every call asks all three providers afresh and creates a new data source; if any
        // provider returns an object of the wrong type, the matching cast throws
        // ClassCastException before construction.
        return newInstance((BannerLocalDataSource) this.bannerLocalDataSourceProvider.get(), (WidgetLocalDataSource) this.widgetLocalDataSourceProvider.get(), (SuspendAction) this.iDatabaseProvider.get());
    }
}
