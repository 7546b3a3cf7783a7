/*
 * Supplies ShareUtils by calling the module's provideShareUtils each time get() runs. No input
 * beyond the module is needed, and a null result is turned into an exception.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import app.watermark.ShareUtils;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NewsDetailFeatureModule_ProvideShareUtilsFactory implements Factory<ShareUtils> {
    private final NewsDetailFeatureModule module;

    public NewsDetailFeatureModule_ProvideShareUtilsFactory(NewsDetailFeatureModule module) {
        this.module = module;
    }

    @Override
    public ShareUtils get() {
        // get() and the static method take the same path, so both apply the null check.
        return provideShareUtils(module);
    }

    public static NewsDetailFeatureModule_ProvideShareUtilsFactory create(
            NewsDetailFeatureModule module) {
        return new NewsDetailFeatureModule_ProvideShareUtilsFactory(module);
    }

    public static ShareUtils provideShareUtils(NewsDetailFeatureModule instance) {
        ShareUtils shareUtils = instance.provideShareUtils();
        // NullPointerException here means the module returned null.
        Preconditions.checkNotNullFromProvides(shareUtils);
        return shareUtils;
    }
}
