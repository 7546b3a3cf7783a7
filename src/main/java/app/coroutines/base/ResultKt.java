package app.coroutines.base;

import java.io.Serializable;

public abstract class ResultKt implements Serializable {
    /**
     * Returns a Failure's exception, or null for any other value, null included.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        return obj instanceof Failure ? ((Failure) obj).exception : null;
    }
}
