/*
 * Coroutine body that runs a BlockingAction once and finishes with Unit. create copies the runner
 * onto a new completion. invoke builds that copy and runs its body at once, so the action runs on
 * the calling thread.
 */
package analytics.plugins;

import app.blocker.BlockingAction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ActionRunner extends SuspendLambda implements Function2 {
   public final BlockingAction action;

   public ActionRunner(BlockingAction action, Continuation completion) {
      super(2, completion);
      this.action = action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown here, so the action only runs after a successful
      // resume.
      ResultKt.throwOnFailure(result);
      this.action.invoke();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ActionRunner(this.action, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ActionRunner runner = (ActionRunner) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // The body is called directly, not started through a dispatcher; the return value is ignored
      // and Unit is returned.
      runner.invokeSuspend(unit);
      return unit;
   }
}
