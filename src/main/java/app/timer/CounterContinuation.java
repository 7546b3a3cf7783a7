/*
 * Continuation frame for VideoDetailRepository.isStoryViewed: resuming it stores the delivered
 * value, sets label's sign bit and calls isStoryViewed again with 0L and itself.
 */
package app.timer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CounterContinuation extends ContinuationImpl {

  public Object result;
  public final VideoDetailRepository owner;

  public int label;

  public CounterContinuation(VideoDetailRepository videoDetailRepository, Continuation continuation) {
    super(continuation);
    this.owner = videoDetailRepository;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    // Returns whatever isStoryViewed returns straight to the resumer.
    return this.owner.isStoryViewed(0L, this);
  }
}
