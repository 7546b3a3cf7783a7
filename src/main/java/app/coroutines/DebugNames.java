/*
 * Runs a one-time static setup. It sets DEBUG_MODE to 0, builds a stack trace element under a
 * boundary marker name from the current frame, and resolves two class names. If either name lookup
 * fails, a hard-coded name is used instead.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class DebugNames {
    public static final int DEBUG_MODE;

    static {
        DEBUG_MODE = 0;
        Throwable exception = new Exception();
        String str = "_COROUTINE._BOUNDARY";
        StackTraceElement stackTraceElement = exception.getStackTrace()[0];
        // The element copies the file name and line number of the first frame of a freshly created
        // exception, which is this static initializer's own frame.
        new StackTraceElement(str, "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        Object baseName;
        try {
            baseName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable th) {
            baseName = ResultKt.createFailure(th);
        }
        // A failure result means the lookup failed, so the hard-coded name is used
        // instead.
        if (baseName instanceof kotlin.Result.Failure) {
            baseName = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        String baseContinuationName = (String) baseName;
        Object recoveryName;
        try {
            // This wraps the lookup of this class's own canonical name in the same way as the
            // lookup above.
            recoveryName = DebugNames.class.getCanonicalName();
        } catch (Throwable th2) {
            recoveryName = ResultKt.createFailure(th2);
        }
        if (recoveryName instanceof kotlin.Result.Failure) {
            recoveryName = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
        String stackTraceRecoveryName = (String) recoveryName;
    }
}
