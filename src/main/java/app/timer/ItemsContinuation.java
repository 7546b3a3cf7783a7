/*
 * Continuation frame for VideoDetailRepository.saveStories: resuming it keeps the delivered value
 * in result, sets label's sign bit and calls saveStories again with null, 0L and itself.
 */
package app.timer;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemsContinuation extends ContinuationImpl {

  public List items;

  public Object result;
  public final VideoDetailRepository owner;

  public int label;

  public ItemsContinuation(VideoDetailRepository videoDetailRepository, Continuation continuation) {
    super(continuation);
    this.owner = videoDetailRepository;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    // Its return value, possibly the suspension marker, goes straight back to whoever resumed this
    // frame.
    return this.owner.saveStories(null, 0L, this);
  }
}
