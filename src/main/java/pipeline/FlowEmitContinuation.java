/*
 * Resume object for StateMappingCollector.emit. It carries the resumed value and a label between
 * suspensions and re-enters emit with itself.
 */
package pipeline;

import app.epaper.flow.StateMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final StateMappingCollector collector;

   public FlowEmitContinuation(StateMappingCollector var1, Continuation var2) {
      super(var2);
      this.collector = var1;
   }

   /**
    * Stores the resumed value and sets label's sign bit without changing its lower bits, then
    * resumes by calling emit with null and itself.
    */
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, (Continuation)this);
   }
}
