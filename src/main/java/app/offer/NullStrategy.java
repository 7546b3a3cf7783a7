/*
 * One shared AbstractStrategy instance, exposed as INSTANCE, adding no members of its own.
 */
package app.offer;

public final class NullStrategy extends AbstractStrategy {
  public static final NullStrategy INSTANCE = new NullStrategy();
}
