/*
 * Produces ModelMapperUtils for Dagger, each built around an IsoDateParser obtained from the
 * stored provider at the moment get is called.
 */
package com.valbeto.libraries.newscommonmodels.feed.models;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.date.IsoDateParser;

public final class ModelMapperUtils_Factory implements Factory<ModelMapperUtils> {
    private final Provider<IsoDateParser> dateFormatterProvider;

    public ModelMapperUtils_Factory(Provider<IsoDateParser> dateFormatterProvider) {
        this.dateFormatterProvider = dateFormatterProvider;
    }

    public static ModelMapperUtils_Factory create(Provider<IsoDateParser> dateFormatterProvider) {
        return new ModelMapperUtils_Factory(dateFormatterProvider);
    }

    /**
     * Static entry point that skips the provider and lets callers supply an IsoDateParser
     * directly; get delegates here, so both paths build the object the same way.
     */
    public static ModelMapperUtils newInstance(IsoDateParser isoDateParser) {
        return new ModelMapperUtils(isoDateParser);
    }

    @Override
    public ModelMapperUtils get() {
        return newInstance(this.dateFormatterProvider.get());
    }
}
