/*
 * Supplies one object from the dependency graph on each get call, and the index fixed at
 * construction selects its source. Every call casts the held component to DependencyGraph, so a
 * component of another type fails with a ClassCastException. Several indices share one source: 0,
 * 18 and 27 all read notificationStoreProvider, and 4, 10, 15 and 25 all reach
 * getRalmetoRepository. Most branches pass the result through Preconditions.requireNonNull before
 * returning it.
 */
package app.di.factory2;

import app.di.factory.Provider;
import app.di11.CoreComponent;
import app.di11.DependencyGraph;
import app.phone.PhoneNumberHolder;
import app.util.Preconditions;

public final class ComponentProvider implements Provider {
  public final CoreComponent component;

  /**
   * Set once, so every get call on one instance takes the same branch of the switch.
   */
  public final int index;

  public ComponentProvider(CoreComponent component, int index) {
    this.index = index;
    this.component = component;
  }

  @Override
  public final Object get() {
    // Worked case: an instance built with index 12 lands in the group with 17, 20 and 28 and
    // returns getCityRepository() on each call.
    switch(this.index) {

    case 0:
    case 18:
    case 27:
      {
        // These three indices read the store through the graph's provider field rather than a
        // getter, so that provider decides what each call hands back.
        var result = ((DependencyGraph) component).notificationStoreProvider.get();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 1:
      {
        var result = ((DependencyGraph) component).getNotificationRepository();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 2:
      {
        var result = ((DependencyGraph) component).getUserPreferenceRepository();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 3:
      {
        var result = ((DependencyGraph) component).preferenceStoreProvider.get();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 4:
    case 10:
    case 15:
    case 25:
      {
        var result = ((DependencyGraph) component).getRalmetoRepository();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 5:
    case 11:
    case 16:
    case 26:
      {
        var result = ((DependencyGraph) component).getAnalyticsTracker();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 6:
      {
        var result = ((DependencyGraph) component).getNewsFeedRepository();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 7:
      {
        DependencyGraph graph = (DependencyGraph) component;
        // Unlike the other branches, this one builds a new PhoneNumberHolder from the graph's
        // context on every call and skips the requireNonNull step.
        return new PhoneNumberHolder(graph.contextProvider.get());
      }
    case 8:
      {
        var result = ((DependencyGraph) component).cacheStoreProvider.get();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 9:
    case 14:
    case 24:
      {
        var result = ((DependencyGraph) component).getSectionStore();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 12:
    case 17:
    case 20:
    case 28:
      {
        var result = ((DependencyGraph) component).getCityRepository();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 13:
    case 23:
      {
        var result = ((DependencyGraph) component).getWidgetStore();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 19:
      {
        // Reaches the same getUserPreferenceRepository call as index 2.
        var result = ((DependencyGraph) component).getUserPreferenceRepository();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 21:
      {
        var result = ((DependencyGraph) component).getAdsRepository();
        Preconditions.requireNonNull(result);
        return result;
      }
    case 22:
      {
        var result = ((DependencyGraph) component).adsStoreProvider.get();
        Preconditions.requireNonNull(result);
        return result;
      }
    // Indices past 28 fall back to the ralmeto repository rather than raising an error.
    default:
      {
        var result = ((DependencyGraph) component).getRalmetoRepository();
        Preconditions.requireNonNull(result);
        return result;
      }
    }
  }
}
