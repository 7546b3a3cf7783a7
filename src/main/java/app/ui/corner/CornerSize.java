/*
 * Serves as an empty base type for corner sizes, extended by the shared constants and by
 * RoundedCorner.
 */
package app.ui.corner;

public abstract class CornerSize {
}
