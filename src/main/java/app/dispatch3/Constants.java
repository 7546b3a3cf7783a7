/*
 * Holds no members and is never instantiated with any state.
 */
package app.dispatch3;

public final class Constants {
}
