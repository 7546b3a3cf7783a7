/*
 * A single process-wide raw HashMap, created empty with capacity 0 and shared through a static
 * field.
 */
package app.glide;

import java.util.HashMap;

public abstract class LoaderCache {
  public static final HashMap entries = new HashMap<>(0);
}
