package app.model3;

import kotlinx.serialization.SerializationStrategy;

/**
 * A named session that exposes a SerializationStrategy.
 */
public abstract class SessionBase {

    public abstract String getName();

    public abstract SerializationStrategy getCache();

}
