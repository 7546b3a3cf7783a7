/*
 * Provides CategoryGridTelemetry objects for Dagger through one shared factory instance, which the
 * nested holder class creates on first access. Every get returns a new telemetry object with no
 * dependencies.
 */
package com.valbeto.libraries.newscommonmodels.grid.telemetry;

import dagger.internal.Factory;

public final class CategoryGridTelemetry_Factory implements Factory<CategoryGridTelemetry> {

    public static final class InstanceHolder {
        static final CategoryGridTelemetry_Factory INSTANCE = new CategoryGridTelemetry_Factory();

        private InstanceHolder() {
        }
    }

    public static CategoryGridTelemetry_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CategoryGridTelemetry newInstance() {
        return new CategoryGridTelemetry();
    }

    @Override
    public CategoryGridTelemetry get() {
        return newInstance();
    }
}
