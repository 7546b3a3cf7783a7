/*
 * A RuntimeException subtype built only from a message string.
 */
package app.coroutines.base;

public final class StateRuntimeException extends RuntimeException {
    public StateRuntimeException(String str) {
        super(str);
    }
}
