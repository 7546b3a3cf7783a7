/*
 * Mutable settings holder with one public enabled flag, false by default.
 */
package app.logging;

public final class LogSettings {
    public boolean enabled;
}
