/*
 * Holds one shared EpaperDiffCallback instance in a static field.
 */
package app.common;

public abstract class ServiceLocator {


  public static final EpaperDiffCallback instance = new EpaperDiffCallback();


}
