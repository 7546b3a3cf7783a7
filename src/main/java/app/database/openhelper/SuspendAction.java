/*
 * Java view of a suspending run that receives a one-argument Kotlin function.
 */
package app.database.openhelper;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public interface SuspendAction {
    Object run(Function1 action, Continuation continuation);
}
