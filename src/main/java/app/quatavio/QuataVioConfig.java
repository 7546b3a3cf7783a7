/*
 * Holds one shared ViewModelFactory, built with argument 2, as a default.
 */
package app.quatavio;

import app.factory.ViewModelFactory;

public abstract class QuataVioConfig {

  public static final ViewModelFactory DEFAULT_CONFIG = new ViewModelFactory(2);

}
