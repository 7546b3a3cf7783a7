/*
 * Resume object for StateMappingCollector.emit. It keeps the resumed value and a label between
 * suspensions and hands itself back to emit on resumption.
 */
package collect;

import app.epaper.flow.StateMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final StateMappingCollector collector;

   public FlowContinuation(StateMappingCollector var1, Continuation var2) {
      super(var2);
      this.collector = var1;
   }

   /**
    * Saves the resumed value and sets the sign bit of label, leaving its lower bits intact, then
    * re-enters emit with a null value and itself.
    */
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, (Continuation)this);
   }
}
