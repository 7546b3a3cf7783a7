/*
 * Holds one shared ViewModelFactory, built with argument 6 when the class loads.
 */
package app.data;

import app.factory.ViewModelFactory;

public abstract class ConfigDefaults {
    public static final ViewModelFactory CACHE_POLICY = new ViewModelFactory(6);
}
