/*
 * Immutable value that pairs a long id with a transport context and an event. Equality and hashing
 * cover all three fields, so the context and the event must be non-null before equals or hashCode
 * runs.
 */
package app.eventstore;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class EventRecord {
  public final long id;
  
  public final TransportContext transportContext;
  
  public final EventInternal event;

  public EventRecord(long id, TransportContext transportContext, EventInternal event) {
    this.id = id;
    this.transportContext = transportContext;
    this.event = event;
  }

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else {
      if (object instanceof EventRecord) {
        EventRecord other = (EventRecord) object;
        if (this.id == other.id
            && this.transportContext.equals(other.transportContext)
            && this.event.equals(other.event)) {
          return true;
        }
      }

      return false;
    }
  }

  public int hashCode() {
    // Folds the 64-bit id into 32 bits by XORing its halves: id 1 gives 1, then 1 ^ 1000003 =
    // 1000002, which is multiplied by 1000003.
    int hash = (int) (this.id ^ this.id >>> 32);
    int multiplier = 1000003;
    return ((hash ^ multiplier) * multiplier ^ this.transportContext.hashCode()) * multiplier
        ^ this.event.hashCode();
  }

  /**
   * Renders as PersistedEvent{id=..., transportContext=..., event=...}, using each field's own
   * toString.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("PersistedEvent{id=");
    sb.append(this.id);
    sb.append(", transportContext=");
    sb.append(this.transportContext);
    sb.append(", event=");
    sb.append(this.event);
    sb.append('}');
    return sb.toString();
  }
}
