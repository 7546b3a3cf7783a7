/*
 * Empty interface with no declared members, usable only as a type.
 */
package app.chip;

public interface ChipMarker {
}
