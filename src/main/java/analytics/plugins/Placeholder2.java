/*
 * Declares an empty final class with no fields or methods.
 */
package analytics.plugins;

public final class Placeholder2 {
}
