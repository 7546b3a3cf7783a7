/*
 * Function that maps a ValueHolder to its value field; INSTANCE is a shared stateless instance.
 */
package app.analytics6;

import java.util.function.Function;

public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    public ValueExtractor() {
    }

    @Override // java.util.function.Function
    public final Object apply(Object item) {
        // A non-ValueHolder item throws ClassCastException, and a null item throws
        // NullPointerException.
        return ((ValueHolder) item).value;
    }
}
