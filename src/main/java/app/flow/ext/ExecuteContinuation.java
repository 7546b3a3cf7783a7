/*
 * Keeps SessionTasks.execute's suspended state: the step number, the last resumed result and a
 * name carried across the suspension.
 */
package app.flow.ext;

import app.session.SessionTasks;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SessionTasks owner;
   public String name;
      public ExecuteContinuation(SessionTasks owner, ContinuationImpl completion) {
         super(completion);
         this.owner = owner;
      }
   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets the sign bit over the step number, then re-enters execute with this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
