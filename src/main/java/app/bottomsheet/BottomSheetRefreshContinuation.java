/*
 * Holds the suspended state of BottomSheetRepository.loadByName. Resuming stores the outcome, sets
 * the sign bit of label, and calls loadByName again, passing itself so that method continues from
 * the saved state.
 */
package app.bottomsheet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BottomSheetRefreshContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final BottomSheetRepository owner;

  public BottomSheetRefreshContinuation(BottomSheetRepository bottomSheetRepository, ContinuationImpl continuation) {
    super(continuation);
    this.owner = bottomSheetRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadByName(null, this);
  }
}
