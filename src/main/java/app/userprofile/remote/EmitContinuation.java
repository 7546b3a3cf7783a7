/*
 * Resumption object for a suspended StateMappingCollector.emit call. invokeSuspend records the
 * resumed value in result, sets the sign bit of label to mark resumption, and re-enters emit with
 * a null value and this object, returning what emit returns.
 */
package app.userprofile.remote;

import app.epaper.flow.StateMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final StateMappingCollector collector;

   public EmitContinuation(StateMappingCollector collector, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.collector.emit((Object)null, this);
      return outcome;
   }
}
