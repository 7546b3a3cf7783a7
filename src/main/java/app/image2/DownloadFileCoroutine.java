/*
 * Downloads the file behind a URL and reports it as a result value. invokeSuspend builds a request
 * from the owner's context and buildGlideUrl, waits on a LoadFuture for the file, and returns
 * Success with the file or Failure with whatever was thrown. create copies owner and url into a
 * new instance for the given continuation, and invoke runs that instance with Unit.
 */
package app.image2;

import kotlin.coroutines.Continuation;
import coroutines.core.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutines.jvm.SuspendLambda;

import executors.LoadExecutors;

import kotlin.jvm.functions.Function2;

import futures.LoadFuture;

import java.io.File;

import kotlin.Unit;

import outcome.Failure;
import app.result.Success;

import results.ResultUtils;

public final class DownloadFileCoroutine extends SuspendLambda implements Function2 {
    public final GlideImageLoader owner;
    public final String url;

    public DownloadFileCoroutine(GlideImageLoader ownerClass, String url, Continuation continuation) {
        super(2, continuation);
        this.owner = ownerClass;
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DownloadFileCoroutine(this.owner, this.url, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DownloadFileCoroutine downloadFileCoroutine = (DownloadFileCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        return downloadFileCoroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This call sits outside the try, so a failed incoming result is rethrown rather than
        // turned into Failure.
        ResultUtils.throwOnFailure(result);
        GlideImageLoader ownerClass = this.owner;
        String url = this.url;
        try {
            com.bumptech.glide.j request = com.bumptech.glide.b_2.d(ownerClass.context).m().b0(ownerClass.buildGlideUrl(url));
            LoadFuture future = new LoadFuture();
            request.V(future, future, request, LoadExecutors.callbackExecutor);

            // get waits on this thread until the load ends. Anything it throws lands in the catch
            // below.
            File file = (File) future.get();
            if (file == null) {
                // A null file becomes an exception naming the URL, so it also ends as Failure.
                throw new NullPointerException("Downloaded File is null : ".concat(url));
            }
            result = new Success(file);
            return result;
        } catch (Throwable throwable) {
            result = new Failure(throwable);
            return result;
        }
    }
}
