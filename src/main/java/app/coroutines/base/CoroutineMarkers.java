/*
 * Holds Kotlin's coroutine suspension marker as one shared static constant.
 */
package app.coroutines.base;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class CoroutineMarkers {
    public static final CoroutineSingletons suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
}
