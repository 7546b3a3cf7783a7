/*
 * A ClassCastException subtype that is built from a message string.
 */
package app.coroutines.base;

public final class TypeCastException extends ClassCastException {
    public TypeCastException(String str) {
        super(str);
    }
}
