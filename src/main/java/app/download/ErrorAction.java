/*
 * Coroutine body for a failed download. It resets the request's story to NONE in pendingRequests,
 * publishes an ErrorEvent carrying the download id, error, error code, queue emptiness and
 * request, and then clears the current task. Unlike the cancel path in DeletePartialFileAction, it
 * leaves the file on disk untouched.
 */
package app.download;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import download.CitySelectionErrorMessage;
import download.FileRequestOptions;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import videofeed.items.DownloadState;

public final class ErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileRequestOptions download;
    public final int downloadId;
    public final CitySelectionErrorMessage error;
    public final int errorCode;
    public final DownloadManager manager;

    public ErrorAction(DownloadManager downloadManager, FileRequestOptions fileRequestOptions, int i, CitySelectionErrorMessage citySelectionErrorMessage, int i2, Continuation continuation) {
        super(2, continuation);
        this.manager = downloadManager;
        this.download = fileRequestOptions;
        this.downloadId = i;
        this.error = citySelectionErrorMessage;
        this.errorCode = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorAction(this.manager, this.download, this.downloadId, this.error, this.errorCode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on a fresh copy right away and returns Unit, since nothing inside
        // suspends.
        ErrorAction errorAction = (ErrorAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DownloadManager downloadManager = this.manager;
        // Keyed by story id: for hash 42 whose request has story id 7, entry 7 becomes NONE and
        // overwrites any PROGRESS value. MapsKt.getValue throws if hash 42 is not in
        // requestsByTaskId.
        downloadManager.pendingRequests.put(new Long(MapsKt.getValue(downloadManager.requestsByTaskId, new Integer(this.download.hash)).getStoryId()), DownloadState.NONE);
        MutableStateFlow stateFlow = (MutableStateFlow) MapsKt.getValue(downloadManager.flowsByKey, new Integer(this.download.hash));
        // isEmpty() is read before resetCurrentTask, so the event reports the state of the queue
        // at the time of the failure.
        ErrorEvent errorEvent = new ErrorEvent(this.downloadId, this.error, this.errorCode, downloadManager.taskQueue.isEmpty(), MapsKt.getValue(downloadManager.requestsByTaskId, new Integer(this.download.hash)));
        stateFlow.getClass();
        stateFlow.setValue(errorEvent);
        downloadManager.resetCurrentTask();
        return Unit.INSTANCE;
    }
}
