/*
 * Suspend lambda that receives Result values and, when one is a Success holding true, launches
 * BadgeUpdateBlock in the view model's scope; it ignores any other value.
 */
package app.home;

import androidx.lifecycle.ViewModelKt;

import results.ResultUtils;

import coroutines.CoroutineLauncher;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.result.Result;
import app.result.Success;

public final class BadgeStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object state;
   public final HomeViewModel viewModel;

   public BadgeStateCollector(HomeViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      BadgeStateCollector collector = new BadgeStateCollector(this.viewModel, completion);
      // invokeSuspend reads the Result from this field rather than from its argument, so the field
      // must be set before the body runs.
      collector.state = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      Result result = (Result)value;
      Continuation continuation = (Continuation)completion;
      HomeViewModel viewModel = this.viewModel;
      // A fresh collector per value keeps each Result in its own instance; the body never
      // suspends, so it runs to the end inline and invoke returns Unit.
      BadgeStateCollector collector = new BadgeStateCollector(viewModel, continuation);
      collector.state = result;
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(outcome);
      Result result = (Result)this.state;
      // The Success payload is cast to Boolean, so any other payload type throws
      // ClassCastException; a failure or false launches nothing.
      if (result instanceof Success && ((Boolean)((Success)result).value).booleanValue()) {
         HomeViewModel viewModel = this.viewModel;
         // The update runs in the view-model scope, so this body returns at once without waiting
         // for it.
         CoroutineLauncher.launch(3, ViewModelKt.getViewModelScope(viewModel), null, new BadgeUpdateBlock(viewModel, null));
      }

      return Unit.INSTANCE;
   }
}
