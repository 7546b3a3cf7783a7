/*
 * Empty final class that declares no fields or methods.
 */
package app.feedback3;

public final class WidgetCompanion {
}
