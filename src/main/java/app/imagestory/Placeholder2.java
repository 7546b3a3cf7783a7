/*
 * Declares an empty final class with no fields or methods.
 */
package app.imagestory;

public final class Placeholder2 {
}
