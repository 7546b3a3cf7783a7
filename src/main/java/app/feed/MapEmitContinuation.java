/*
 * Saves the suspended state of FlowMapper.emit, keeping an iterator and a map in its L$ fields so
 * emit can pick up at the same iterator position after each suspension.
 */
package app.feed;

import Hi.h_2;

import app.mapper.FlowMapper;

import java.util.Iterator;
import java.util.Map;

public final class MapEmitContinuation extends li.c {
    public Object result;
    public int label;
    public h_2 L$0;
    public Iterator L$1;
    public Map L$2;
    public final FlowMapper this$0;

    public MapEmitContinuation(FlowMapper flowMapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags resumption by making label negative.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
