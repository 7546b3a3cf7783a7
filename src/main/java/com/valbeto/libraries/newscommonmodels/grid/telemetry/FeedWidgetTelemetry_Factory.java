/*
 * Supplies FeedWidgetTelemetry for Dagger. create hands back the single factory instance kept in
 * the holder class, initialized on first access, and each get builds a fresh telemetry object
 * without dependencies.
 */
package com.valbeto.libraries.newscommonmodels.grid.telemetry;

import dagger.internal.Factory;

public final class FeedWidgetTelemetry_Factory implements Factory<FeedWidgetTelemetry> {

    public static final class InstanceHolder {
        static final FeedWidgetTelemetry_Factory INSTANCE = new FeedWidgetTelemetry_Factory();

        private InstanceHolder() {
        }
    }

    public static FeedWidgetTelemetry_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FeedWidgetTelemetry newInstance() {
        return new FeedWidgetTelemetry();
    }

    @Override
    public FeedWidgetTelemetry get() {
        return newInstance();
    }
}
