/*
 * Coroutine body run when a download finishes. It records the hash in skippedIds, marks the
 * request's story COMPLETED in pendingRequests, publishes a DownloadCompleted on the download's
 * state flow and then clears the manager's current task. Lookups use MapsKt.getValue, so a hash
 * missing from requestsByTaskId or flowsByKey throws NoSuchElementException.
 */
package app.download;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import download.DownloadInfo;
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

public final class CompletedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileRequestOptions download;
    public final int downloadId;
    public final String filePath;
    public final DownloadInfo listener;
    public final DownloadManager manager;

    public CompletedAction(DownloadManager downloadManager, FileRequestOptions fileRequestOptions, int i, String str, DownloadInfo downloadInfo2, Continuation continuation) {
        super(2, continuation);
        this.manager = downloadManager;
        this.download = fileRequestOptions;
        this.downloadId = i;
        this.filePath = str;
        this.listener = downloadInfo2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CompletedAction(this.manager, this.download, this.downloadId, this.filePath, this.listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompletedAction completedAction = (CompletedAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        completedAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DownloadManager downloadManager = this.manager;
        downloadManager.skippedIds.add(new Integer(this.download.hash));
        // pendingRequests is keyed by story id rather than by hash: for hash 42 whose request has
        // story id 7, entry 7 becomes COMPLETED.
        downloadManager.pendingRequests.put(new Long(MapsKt.getValue(downloadManager.requestsByTaskId, new Integer(this.download.hash)).getStoryId()), DownloadState.COMPLETED);
        MutableStateFlow stateFlow = (MutableStateFlow) MapsKt.getValue(downloadManager.flowsByKey, new Integer(this.download.hash));
        // Queue emptiness is read before resetCurrentTask runs, so the event reports the queue as
        // it stood when the download completed.
        boolean isEmpty = downloadManager.taskQueue.isEmpty();
        VideoDownloadRequest videoDownloadRequest = MapsKt.getValue(downloadManager.requestsByTaskId, new Integer(this.download.hash));
        DownloadInfo downloadInfo2 = this.listener;
        DownloadCompleted downloadCompleted = new DownloadCompleted(this.downloadId, this.filePath, isEmpty, videoDownloadRequest, downloadInfo2);
        stateFlow.getClass();
        stateFlow.setValue(downloadCompleted);
        // The current task is only cleared after the completion event has been set on the flow.
        downloadManager.resetCurrentTask();
        return Unit.INSTANCE;
    }
}
