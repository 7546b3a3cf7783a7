/*
 * Immutable holder of the context and the wall and uptime clocks that BackendRegistry copies into
 * each BackendContext it builds.
 */
package app.transport.runtime;

import android.content.Context;

import app.time2.Clock;

public final class TransportRuntimeConfig
{

    public final Context context;
    public final Clock wallClock;
    public final Clock uptimeClock;

    public TransportRuntimeConfig(Context context1, Clock clock, Clock clock1)
    {
        context = context1;
        wallClock = clock;
        uptimeClock = clock1;
    }
}
