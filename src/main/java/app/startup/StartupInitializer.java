/*
 * Loading this class runs its static block once, which registers JsonConfigLambda(10) with
 * LazyFactory.
 */
package app.startup;

import app.blocker.JsonConfigLambda;
import app.lazy.LazyFactory;

public abstract class StartupInitializer {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        LazyFactory.register(new JsonConfigLambda(10));
    }
}
