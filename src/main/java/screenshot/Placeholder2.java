/*
 * Declares an empty final class with no fields or methods.
 */
package screenshot;

public final class Placeholder2 {
}
