/*
 * Empty interface declaring no methods, usable only as a type marker.
 */
package app.device;

public interface LayoutMarker {}
