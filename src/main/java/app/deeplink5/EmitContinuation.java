/*
 * Coroutine frame for StateMappingCollector.emit, which lets emit suspend and pick up again.
 * invokeSuspend saves the resumed value, marks resumption in label's sign bit and re-enters emit
 * with a null value.
 */
package app.deeplink5;

import app.epaper.flow.StateMappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateMappingCollector owner;

    public EmitContinuation(StateMappingCollector stateMappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
