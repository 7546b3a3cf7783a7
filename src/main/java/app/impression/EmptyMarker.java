/*
 * Final class with no fields or methods, so it holds no state.
 */
package app.impression;

public final class EmptyMarker {

}
