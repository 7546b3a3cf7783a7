/*
 * Collecting this Flow2 wraps the downstream collector in a NewsDetailHeaderFlow, built from the
 * repository and timeout given at construction. It then lets the source flow emit into that
 * wrapper.
 */
package app.newsdetail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import flow.Flow2;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class BufferedFlow implements Flow2 {
    public final NewsDetailHeaderRepository buffer;
    public final long timeoutMillis;
    public final Flow2 source;

    public BufferedFlow(Flow2 source, NewsDetailHeaderRepository repository, long timeoutMillis) {
        this.source = source;
        this.buffer = repository;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.source.collect(new NewsDetailHeaderFlow(flowCollector, this.buffer, this.timeoutMillis), continuation);
        // The COROUTINE_SUSPENDED marker is passed back unchanged so the caller suspends. Any
        // other result means collection finished and is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
