/*
 * Carries the suspended state of BackgroundTaskUseCase.execute, meaning the last result and the
 * step label, and re-enters that method when it resumes.
 */
package app.coroutines.continuation;

import app.bottomsheet.usecase.BackgroundTaskUseCase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final BackgroundTaskUseCase owner;

  public ExecuteContinuation(BackgroundTaskUseCase owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The top bit marks a resumed call, and the lower bits keep the saved step.
    this.label |= Integer.MIN_VALUE;
    return this.owner.execute(null, this);
  }
}
