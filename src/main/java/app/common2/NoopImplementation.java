/*
 * Exposes a ready-made NoopImplementation, built when the class loads, through INSTANCE.
 */
package app.common2;

public final class NoopImplementation extends Implementation {

    public static final NoopImplementation INSTANCE = new NoopImplementation();

}
