/*
 * Keeps the suspended state of BottomSheetRepository.loadByOnboardingTime, including the local
 * store and a ttl value that must survive a suspension. Resuming records the outcome and re-enters
 * that method with itself.
 */
package app.bottomsheet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BottomSheetTtlContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public BottomSheetLocalStore source;
  public long ttl;

  public final BottomSheetRepository owner;

  public BottomSheetTtlContinuation(BottomSheetRepository bottomSheetRepository, ContinuationImpl continuation) {
    super(continuation);
    this.owner = bottomSheetRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadByOnboardingTime(0L, this);
  }
}
