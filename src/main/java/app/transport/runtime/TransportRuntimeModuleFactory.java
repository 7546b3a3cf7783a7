/*
 * Second switching provider for the transport runtime: kind 0 builds a BackendRegistry, any other
 * kind an EventStore. Both branches require contextProvider to be a TransportRuntimeFactory, and
 * kind 0 requires the same of configProvider, or a ClassCastException follows.
 */
package app.transport.runtime;

import android.content.Context;

import app.di4.TypedProvider;

import eventstore.CitySyncContext;
import app.eventstore.EventQuery;
import app.eventstore.EventStore;

import json.JsonConfig;

import provider.ViewModelProviderFunction;

import app.sdk.SdkHelper;

public final class TransportRuntimeModuleFactory
    implements TypedProvider
{

    public final int kind;
    public final TypedProvider contextProvider;
    public final ViewModelProviderFunction configProvider;

    public TransportRuntimeModuleFactory(TypedProvider provider, ViewModelProviderFunction function, int i)
    {
        kind = i;
        contextProvider = provider;
        configProvider = function;
    }

    @Override
    public final Object get()
    {
        switch (kind) {
        case 0:
        {
            // Reads the wrapped Context straight from the field, so contextProvider here must be a
            // default-kind wrapper rather than one that builds something.
            Context context = (Context)((TransportRuntimeFactory)contextProvider).module;
            Object config = ((TransportRuntimeFactory)configProvider).get();
            return new BackendRegistry(context, (TransportRuntimeConfig)config);
        }

        default:
        {
            JsonConfig jsonConfig = new JsonConfig();
            SdkHelper sdkHelper = new SdkHelper();
            EventQuery query = EventQuery.DEFAULT;
            // Here contextProvider must be the kind that yields a CitySyncContext; configProvider
            // itself is handed to EventStore rather than its result.
            Object syncContext = ((TransportRuntimeFactory)contextProvider).get();
            return new EventStore(jsonConfig, sdkHelper, query, (CitySyncContext)syncContext, configProvider);
        }
        }
    }
}
