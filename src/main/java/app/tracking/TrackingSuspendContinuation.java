/*
 * Suspension state for DayEventTracker.trackDayEvent: on resume it records the result and sets the
 * top bit of suspendFlags.
 */
package app.tracking;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackingSuspendContinuation extends ContinuationImpl {
  public final DayEventTracker owner;
  public String eventName;
  public List extras;
  public Map properties;
  public int suspendFlags;
  public TrackingSuspendContinuation(DayEventTracker dayEventTracker,
                                 ContinuationImpl continuation) {
    super(continuation);
    this.owner = dayEventTracker;
  }

  public Object result;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    suspendFlags = suspendFlags | Integer.MIN_VALUE;
    // The nulls travel with this object, whose eventName, extras and properties fields hold the
    // call's state.
    return owner.trackDayEvent(null,
            null, null, this);
  }


}
