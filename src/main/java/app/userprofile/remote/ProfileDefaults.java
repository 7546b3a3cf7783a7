package app.userprofile.remote;

import app.database.queries2.ConnectionQueryRunner;
import lazy.LazyFactory;

/**
 * Static setup runs once, when the class is first loaded.
 */
public abstract class ProfileDefaults {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      LazyFactory.create(new ConnectionQueryRunner(24));
   }
}
