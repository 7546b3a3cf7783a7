/*
 * Switching provider whose kind picks what get builds. With the default kind it only wraps a
 * value, here a Context; the other kinds expect module to be such a wrapper and read the Context
 * from it.
 */
package app.transport.runtime;

import android.content.Context;

import app.di4.TypedProvider;

import eventstore.CitySyncContext;

import json.JsonConfig;

import app.sdk.SdkHelper;

public final class TransportRuntimeFactory
    implements TypedProvider
{

    public final int kind;
    public final Object module;

    public TransportRuntimeFactory(Object module2, int switchingField)
    {
        kind = switchingField;
        module = module2;
    }

    @Override
    public final Object get()
    {
        switch (kind) {
        case 0:
        {
            // Each call builds a new config, with a fresh JsonConfig as wall clock and a fresh
            // SdkHelper as uptime clock.
            Context context = (Context)((TransportRuntimeFactory)module).module;
            return new TransportRuntimeConfig(context, new JsonConfig(), new SdkHelper());
        }

        case 1:
        {
            String packageName = ((Context)((TransportRuntimeFactory)module).module).getPackageName();
            if (packageName == null)
            {
                // Mirrors Dagger's rule that a non-nullable provision must not yield null.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            return packageName;
        }

        case 2:
        {
            Context context = (Context)((TransportRuntimeFactory)module).module;
            int version = Integer.valueOf(CitySyncContext.DEFAULT_VERSION);
            return new CitySyncContext(context, version, "com.google.android.datatransport.events");
        }

        default:
            return module;
        }
    }
}
