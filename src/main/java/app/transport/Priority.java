/*
 * Three priority levels; their ordinal order is DEFAULT, VERY_LOW, HIGHEST.
 */
package app.transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    Priority() {
    }
}
