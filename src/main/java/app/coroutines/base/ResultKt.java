/*
 * Pulls the exception out of a Kotlin Result failure, giving null for any other object.
 */
package app.coroutines.base;

import java.io.Serializable;

public abstract class ResultKt implements Serializable {
    public static final Throwable exceptionOrNull(Object obj) {
        return obj instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) obj).exception : null;
    }
}
