/*
 * A stateless singleton with no fields or methods beyond its instance.
 */
package app.network.http2;

public final class NoPayload {
    public static final NoPayload instance = new NoPayload();
}
