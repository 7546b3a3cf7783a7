/*
 * Immutable pairing of a BooleanCallback with an Analytics2 value, both set at construction.
 */
package sdkinternal;

public final class CallbackPair {

    public final BooleanCallback callback;

    public final Analytics2 event;

    public CallbackPair(BooleanCallback booleanCallback, Analytics2 analytics2) {
        this.callback = booleanCallback;
        this.event = analytics2;
    }
}
