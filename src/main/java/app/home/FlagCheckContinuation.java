/*
 * Holds the suspend state of HomeViewModel.handleDeferredDeeplink: on resume it saves the result
 * and re-enters that method with itself as the continuation.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagCheckContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final HomeViewModel viewModel;

   public FlagCheckContinuation(HomeViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing Integer.MIN_VALUE sets only the sign bit, so the step number in the low bits is
      // kept.
      this.label |= Integer.MIN_VALUE;
      return HomeViewModel.handleDeferredDeeplink(this.viewModel, null, null, false, this);
   }
}
