/*
 * Caches one backend per name, building it on first request from the factory the loader finds and
 * from the runtime config's context and clocks.
 */
package app.transport.runtime;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import imagestory.BackendFactoryLoader;

import java.util.HashMap;

public final class BackendRegistry
{

    public final HashMap backends;
    public final BackendFactoryLoader backendFactoryLoader;
    public final TransportRuntimeConfig runtimeConfig;

    public BackendRegistry(Context context, TransportRuntimeConfig transportruntimeconfig)
    {
        BackendFactoryLoader loader = new BackendFactoryLoader(context);
        backends = new HashMap<>();
        backendFactoryLoader = loader;
        runtimeConfig = transportruntimeconfig;
    }

    /**
     * Synchronized so two threads asking for the same name cannot both create and store a backend.
     */
    public final synchronized DeliveryListener getOrCreateBackend(String backendName)
    {
        if (backends.containsKey(backendName))
        {
            return (DeliveryListener)backends.get(backendName);
        }
        CctBackendFactory factory = backendFactoryLoader.getBackendFactory(backendName);
        // No factory for this name: null is returned and nothing is cached, so a later call looks
        // the factory up again.
        if (factory == null)
        {
            return null;
        }
        TransportRuntimeConfig config = runtimeConfig;
        DeliveryListener backend = factory.create(new BackendContext(config.context, config.wallClock, config.uptimeClock, backendName));
        backends.put(backendName, backend);
        return backend;
    }
}
