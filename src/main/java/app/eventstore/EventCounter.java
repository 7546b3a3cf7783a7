/*
 * Immutable holder for one int count, fixed when it is constructed.
 */
package app.eventstore;

public final class EventCounter {
  public final int count;

  public EventCounter(int count) {
    this.count = count;
  }
}
