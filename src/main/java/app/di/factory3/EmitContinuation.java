/*
 * Keeps FlowMapper.emit's suspended state: a step number, the last resumed result, the Result
 * being handled and the FlowCollector it goes to.
 */
package app.di.factory3;

import kotlinx.coroutines.flow.FlowCollector;
import app.mapper.FlowMapper;
import app.model.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Result outcome;
   public FlowCollector collector;
   public final FlowMapper owner;

      public EmitContinuation
      (
      FlowMapper owner, Continuation completion) {
         super(completion);
         this.owner = owner;
      }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit is set on top of the step number before emit is re-entered with a null value
      // and this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
