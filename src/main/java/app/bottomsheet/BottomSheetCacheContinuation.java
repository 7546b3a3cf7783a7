/*
 * Holds the suspended state of BottomSheetRepository.loadByTimestamp. On resume it stores the
 * outcome, sets the sign bit of label, and re-enters that method with itself as the continuation.
 */
package app.bottomsheet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BottomSheetCacheContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final BottomSheetRepository owner;

  public BottomSheetCacheContinuation(BottomSheetRepository bottomSheetRepository, ContinuationImpl continuation) {
    super(continuation);
    this.owner = bottomSheetRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadByTimestamp(0L, this);
  }
}
