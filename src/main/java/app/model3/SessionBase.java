/*
 * Base for navigation arguments that expose a name and a serialization strategy.
 */
package app.model3;

import androidx.navigation.NavArgs;
import kotlinx.serialization.SerializationStrategy;

public abstract class SessionBase implements NavArgs {

    public abstract String getName();

    public abstract SerializationStrategy getCache();

}
