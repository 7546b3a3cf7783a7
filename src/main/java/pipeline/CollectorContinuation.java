/*
 * Resume object for StateMappingCollector.emit. It holds the resumed value and a label across
 * suspensions and passes itself back to emit when resumed.
 */
package pipeline;

import app.epaper.flow.StateMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final StateMappingCollector collector;

   public CollectorContinuation(StateMappingCollector var1, Continuation var2) {
      super(var2);
      this.collector = var1;
   }

   /**
    * Records the resumed value and flags label's sign bit while keeping its lower bits, then calls
    * emit again with null and this continuation.
    */
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, (Continuation)this);
   }
}
