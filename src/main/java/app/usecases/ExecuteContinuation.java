/*
 * Stores the resume state of SetVisitedFlagUseCase.execute. invokeSuspend saves the result, sets
 * the sign bit of label to mark the resumption, and calls execute again with itself.
 */
package app.usecases;

public final class ExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public final SetVisitedFlagUseCase owner;
   public Object result;
   public int label;

   public ExecuteContinuation(SetVisitedFlagUseCase owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(false, this);
   }
}
