/*
 * Keeps one shared MagazineDiffCallback instance for every caller.
 */
package app.holders;

public abstract class Singletons {
    public static final MagazineDiffCallback INSTANCE_B = new MagazineDiffCallback();
}
