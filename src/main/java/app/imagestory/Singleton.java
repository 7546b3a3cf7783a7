/*
 * Exposes one shared instance, created eagerly when the class is initialized.
 */
package app.imagestory;

public final class Singleton extends SingletonBase {
    public static final Singleton INSTANCE = new Singleton();
}
