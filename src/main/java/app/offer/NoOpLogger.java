/*
 * One shared AbstractLogger instance, exposed as INSTANCE, adding no members of its own.
 */
package app.offer;

public final class NoOpLogger extends AbstractLogger {
  public static final NoOpLogger INSTANCE = new NoOpLogger();
}
