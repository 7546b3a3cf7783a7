/*
 * Flow that wraps an upstream flow, collecting it through a FeedStateCollector built from 0, the
 * downstream collector and the stored flag.
 */
package app.feed.data;

import kotlin.Unit;

public final class FlowCollectWrapper implements Hi.g_2 {
    public final boolean flag;
    public final Hi.g_2 upstream;

    public FlowCollectWrapper(Hi.g_2 upstream, boolean flag) {
        this.upstream = upstream;
        this.flag = flag;
    }

    @Override
    public final Object collect(Hi.h_2 flowCollector, kotlin.coroutines.Continuation continuation) {
        Object collect = this.upstream.collect(new FeedStateCollector(0, flowCollector, this.flag), continuation);
        // A suspension marker is passed back unchanged so the caller suspends, and any other
        // outcome completes as Unit.
        return collect == ki.a_2.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
