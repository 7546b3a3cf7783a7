/*
 * A single process-wide ArrayMap, created empty and shared through a static field.
 */
package app.registry3;

import androidx.collection.ArrayMap;

public abstract class ComponentRegistry {
  public static final ArrayMap registry = new ArrayMap<>();
}
