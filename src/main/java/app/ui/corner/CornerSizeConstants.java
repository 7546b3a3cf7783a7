/*
 * Defines four shared corner-size instances that carry no data; they do not override equals, so
 * each compares equal only to itself.
 */
package app.ui.corner;

public final class CornerSizeConstants extends CornerSize {

    public static final CornerSizeConstants zero = new CornerSizeConstants();

    public static final CornerSizeConstants full = new CornerSizeConstants();

    public static final CornerSizeConstants half = new CornerSizeConstants();

    public static final CornerSizeConstants pill = new CornerSizeConstants();
}
