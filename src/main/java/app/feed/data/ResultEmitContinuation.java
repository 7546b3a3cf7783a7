/*
 * Suspension frame for StateMappingCollector.emit: on resume it records the delivered value in
 * result and calls emit again with null and this frame, so emit picks up at the point saved in
 * resumeLabel.
 */
package app.feed.data;

import app.epaper.flow.StateMappingCollector;

public final class ResultEmitContinuation extends li.c {
    public Object result;
    public int resumeLabel;
    public final StateMappingCollector owner;

    public ResultEmitContinuation(StateMappingCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the callee that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
