/*
 * Mutable holder for one long value in the public field millis, 0 until assigned.
 */
package app.model2;

public final class Timestamp {
  public long millis;
}
