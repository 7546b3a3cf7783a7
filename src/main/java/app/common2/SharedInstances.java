/*
 * Keeps one OrderDiffCallback, created when the class loads, in a static field.
 */
package app.common2;

public abstract class SharedInstances {

    public static final OrderDiffCallback instance = new OrderDiffCallback();

}
