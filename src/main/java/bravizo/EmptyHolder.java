/*
 * A final class with no members, carrying no state or behavior.
 */
package bravizo;

public final class EmptyHolder {
}
