/*
 * Loading this class builds a Json instance from Json.Default, with a ConnectionQueryRunner(24) as
 * the builder block; DEFAULT_VALUE is 0.
 */
package app.userprofile.remote;

import app.database.queries2.ConnectionQueryRunner;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class ProfileDefaults {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      JsonKt.Json(Json.Default, (kotlin.jvm.functions.Function1) new ConnectionQueryRunner(24));
   }
}
