/*
 * Holds one ViewModelFactory, created once when the class loads and shared.
 */
package aldatro;

import app.factory.ViewModelFactory;

public abstract class SharedHelpers {
    public static final ViewModelFactory helper = new ViewModelFactory(4);
}
