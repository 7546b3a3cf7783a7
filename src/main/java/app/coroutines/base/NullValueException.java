/*
 * A NullPointerException subtype, created with or without a message.
 */
package app.coroutines.base;

public final class NullValueException extends NullPointerException {
    public NullValueException() {}

    public NullValueException(String str) {
        super(str);
    }
}
