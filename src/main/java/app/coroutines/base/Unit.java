/*
 * Single shared no-value object whose text form is kotlin.Unit.
 */
package app.coroutines.base;

public final class Unit {
    public static final Unit instance = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
