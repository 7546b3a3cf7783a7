/*
 * Holds the suspend state of StateMappingCollector.emit: on resume it saves the result and calls
 * emit again with a null value and itself as the continuation.
 */
package app.home;

import app.epaper.flow.StateMappingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final StateMappingCollector emitter;

   public FlowEmitContinuation(StateMappingCollector emitter, Continuation completion) {
      super(completion);
      this.emitter = emitter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit leaves the step number in the low bits unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.emitter.emit((Object)null, this);
   }
}
