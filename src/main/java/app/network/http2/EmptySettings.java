/*
 * A stateless class exposing one shared instance and no other members.
 */
package app.network.http2;

public final class EmptySettings {
    public static final EmptySettings instance = new EmptySettings();
}
