/*
 * Empty interface that declares no methods, fields or type parameters.
 */
package app.zoom;

public interface ImageViewMarker {
}
