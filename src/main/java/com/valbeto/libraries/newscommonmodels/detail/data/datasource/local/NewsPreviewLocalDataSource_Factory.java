/*
 * Supplies NewsPreviewLocalDataSource instances for Dagger. The factory itself is one shared
 * instance, held in a holder class that loads on first access, and each get call builds a fresh
 * data source with no dependencies through newInstance.
 */
package com.valbeto.libraries.newscommonmodels.detail.data.datasource.local;

import dagger.internal.Factory;

public final class NewsPreviewLocalDataSource_Factory implements Factory<NewsPreviewLocalDataSource> {

    public static final class InstanceHolder {
        static final NewsPreviewLocalDataSource_Factory INSTANCE = new NewsPreviewLocalDataSource_Factory();

        private InstanceHolder() {
        }
    }

    public static NewsPreviewLocalDataSource_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NewsPreviewLocalDataSource newInstance() {
        return new NewsPreviewLocalDataSource();
    }

    @Override
    public NewsPreviewLocalDataSource get() {
        return newInstance();
    }
}
