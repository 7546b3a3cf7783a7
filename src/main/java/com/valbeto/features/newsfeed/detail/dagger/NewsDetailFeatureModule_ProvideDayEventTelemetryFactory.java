/*
 * Supplies a DayEventTracker by calling the module's provideDayEventTelemetry each time get()
 * runs, with no other input. A null tracker is rejected rather than handed to the caller.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import app.tracking.DayEventTracker;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NewsDetailFeatureModule_ProvideDayEventTelemetryFactory implements Factory<DayEventTracker> {
    private final NewsDetailFeatureModule module;

    public NewsDetailFeatureModule_ProvideDayEventTelemetryFactory(NewsDetailFeatureModule module) {
        this.module = module;
    }

    @Override
    public DayEventTracker get() {
        // The static method and get() share one path, so both apply the same null check.
        return provideDayEventTelemetry(module);
    }

    public static NewsDetailFeatureModule_ProvideDayEventTelemetryFactory create(
            NewsDetailFeatureModule module) {
        return new NewsDetailFeatureModule_ProvideDayEventTelemetryFactory(module);
    }

    public static DayEventTracker provideDayEventTelemetry(NewsDetailFeatureModule instance) {
        DayEventTracker tracker = instance.provideDayEventTelemetry();
        // NullPointerException here means the module returned no tracker.
        Preconditions.checkNotNullFromProvides(tracker);
        return tracker;
    }
}
