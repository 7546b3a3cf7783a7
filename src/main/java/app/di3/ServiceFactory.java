/*
 * Builds services on demand by type index from the Context and ObjectGraph held in
 * AppDependencies. Types 0 to 2 construct a new object on every get(), while any other type
 * returns the one shared ObjectGraph.
 */
package app.di3;

import android.os.Build;

import app.city.search.CityNameMatcher;
import org.apache.commons.text.similarity.JaroWinklerSimilarity;
import org.apache.commons.text.similarity.LevenshteinDistance;
import app.tracking.DayEventTracker;
import location.LocationProvider;

public final class ServiceFactory implements dagger.internal.Factory {
    public final int type;
    public final AppDependencies module;

    public ServiceFactory(AppDependencies module, int i) {
        this.type = i;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return new DayEventTracker(this.module.appContext);

            case 1:
                this.module.getClass();
                CityNameMatcher cityNameMatcher = new CityNameMatcher();
                // The Levenshtein metric and the Jaro-Winkler scorer are only installed on API 26
                // and above, and on older devices the matcher keeps whatever its own constructor
                // set.
                if (Build.VERSION.SDK_INT >= 26) {
                    cityNameMatcher.distanceMetric = LevenshteinDistance.getDefaultInstance();
                    cityNameMatcher.scorer = new JaroWinklerSimilarity();
                }
                return cityNameMatcher;

            case 2:
                return new LocationProvider(this.module.appContext);

            // Types 3 and up, and negative types, return the same appScope instance on every call,
            // unlike the cases above.
            default:
                return this.module.appScope;
        }
    }
}
