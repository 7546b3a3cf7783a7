/*
 * Final class with no fields or methods, so it holds no state.
 */
package app.userconfig4;

public final class ConfigMarker {

}
