/*
 * Supplies NewsDetailDeepLinkData by calling the module's provideNewsDetailDeepLinkData each time
 * get() runs. No other input is taken, and a null result is turned into an exception.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData;

public final class NewsDetailFeatureModule_ProvideNewsDetailDeepLinkDataFactory implements Factory<NewsDetailDeepLinkData> {
    private final NewsDetailFeatureModule module;

    public NewsDetailFeatureModule_ProvideNewsDetailDeepLinkDataFactory(
            NewsDetailFeatureModule module) {
        this.module = module;
    }

    @Override
    public NewsDetailDeepLinkData get() {
        // get() and the static method share one path, so both apply the same null check.
        return provideNewsDetailDeepLinkData(module);
    }

    public static NewsDetailFeatureModule_ProvideNewsDetailDeepLinkDataFactory create(
            NewsDetailFeatureModule module) {
        return new NewsDetailFeatureModule_ProvideNewsDetailDeepLinkDataFactory(module);
    }

    public static NewsDetailDeepLinkData provideNewsDetailDeepLinkData(
            NewsDetailFeatureModule instance) {
        NewsDetailDeepLinkData data = instance.provideNewsDetailDeepLinkData();
        // NullPointerException here means the module produced no deep link data.
        Preconditions.checkNotNullFromProvides(data);
        return data;
    }
}
