/*
 * Abstract base type for location failures; it declares no members.
 */
package location;

public abstract class LocationError {
  }
