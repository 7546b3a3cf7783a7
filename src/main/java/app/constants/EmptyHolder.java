/*
 * Holds one shared RalmetoDiffCallback, created when the class loads.
 */
package app.constants;

public abstract class EmptyHolder {
    public static final RalmetoDiffCallback instance = new RalmetoDiffCallback();
}
