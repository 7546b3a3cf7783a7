/*
 * Static forwarders for Java callers. The methods come in identical pairs: throwOnFailure with
 * checkResult, and setResultOrApiException with setResultOrException.
 */
package results;

import app.result.Result;
import app.result.ResultExtKt;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Helpers around results: the resume value of a coroutine step (kotlin.Result), an app Result,
 * and a Status that completes a task.
 */
public final class ResultUtils {

    /**
     * Private, because the class holds only static helpers.
     */
    private ResultUtils() {
    }

    // Throws the exception held by a failed kotlin.Result resume value; does nothing otherwise.
    public static void throwOnFailure(Object result) {
        // A failed kotlin.Result is boxed as Result.Failure. Any other object, null included, is a
        // success value and passes.
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    // The data of a Success, or null.
    public static Object unwrapOrNull(Result<?> result) {
        return ResultExtKt.unwrapOrNull(result);
    }

    // Completes source with result when status is a success, else with an ApiException.
    public static <R> void setResultOrApiException(Status status, R result, TaskCompletionSource<R> source) {
        TaskUtil.setResultOrApiException(status, result, source);
    }

    public static <R> void setResultOrException(Status status, R result, TaskCompletionSource<R> source) {
        // This makes the same call as setResultOrApiException: a failed status completes source
        // with an ApiException, not with the given result.
        TaskUtil.setResultOrApiException(status, result, source);
    }
}
