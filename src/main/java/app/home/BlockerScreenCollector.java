/*
 * Suspend lambda that, when run, logs a line and checks the captured flag through
 * HomeViewModel.isFlagEnabled; if the flag is on, it posts an Event to the view model's
 * navigationEvents.
 */
package app.home;

import com.valbeto.libraries.core.userConfig.data.Config;

import results.ResultUtils;

import logging.Log;
import logging.Logger;

import app.base.Event;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BlockerScreenCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public final HomeViewModel viewModel;
   public final Config.Flag flag;

   public BlockerScreenCollector(HomeViewModel viewModel, Config.Flag flag, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.flag = flag;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The incoming value is not kept; the body needs only the view model and the flag captured
      // at construction.
      return new BlockerScreenCollector(this.viewModel, this.flag, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Runs a fresh copy synchronously; the body never suspends, so invoke returns Unit once it
      // finishes.
      BlockerScreenCollector collector = (BlockerScreenCollector)this.create((CoroutineScope)value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure(result);
      Logger logger = Log.logger;
      String message = "initiateBlockerScreen: flag  ";
      // The message is logged only while at least one log target is registered.
      if (Log.targets.length > 0) {
         logger.log(3, null, message);
      }

      boolean enabled = HomeViewModel.isFlagEnabled(this.viewModel, this.flag);
      Unit unit = Unit.INSTANCE;
      if (enabled) {
         // A disabled flag posts nothing; each run with the flag on posts a new Event.
         this.viewModel.navigationEvents.postValue(new Event(unit));
      }

      return unit;
   }
}
