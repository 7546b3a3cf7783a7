/*
 * Dagger factory that returns one field of source: index 0 gives source.second and any other index
 * gives source.first.
 */
package app.providers;

import dagger.internal.Factory;

import component.ComponentSource;

public final class ComponentValueFactory implements Factory {
  public final ComponentSource source;
  public final int index;

  public ComponentValueFactory(ComponentSource source, int i) {
    this.index = i;
    this.source = source;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0:
        return this.source.second;

      default:
        return this.source.first;
    }
  }
}
