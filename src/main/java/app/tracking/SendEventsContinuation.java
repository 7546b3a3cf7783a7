/*
 * Suspension state for DayEventTracker.getDaysSinceOnBoard: on resume it stores the result, sets
 * the top bit of suspendFlags, and re-enters that method with itself.
 */
package app.tracking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendEventsContinuation extends ContinuationImpl {
  public final DayEventTracker owner;
  public long savedLong;
  public int suspendFlags;
  public SendEventsContinuation(DayEventTracker dayEventTracker, ContinuationImpl continuation) {
    super(continuation);
    this.owner = dayEventTracker;
  }

  public Object result;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.suspendFlags = suspendFlags | Integer.MIN_VALUE;
    return owner.getDaysSinceOnBoard(this);
  }


}
