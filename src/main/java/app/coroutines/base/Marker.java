/*
 * Empty interface declaring no members, usable as a type tag.
 */
package app.coroutines.base;

public interface Marker {}
