/*
 * Coroutine body for onAdded on DownloadManager. It records the download id under the task hash,
 * marks the request's story PROGRESS in pendingRequests and publishes a DownloadAdded with the id
 * and progress percent. All lookups use MapsKt.getValue, so the hash must already be present in
 * requestsByTaskId and flowsByKey.
 */
package app.download;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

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

public final class ProgressUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileRequestOptions download;
    public final int downloadId;
    public final DownloadManager manager;
    public final int progressPercent;

    public ProgressUpdateAction(DownloadManager downloadManager, FileRequestOptions fileRequestOptions, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.manager = downloadManager;
        this.download = fileRequestOptions;
        this.downloadId = i;
        this.progressPercent = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressUpdateAction(this.manager, this.download, this.downloadId, this.progressPercent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProgressUpdateAction progressUpdateAction = (ProgressUpdateAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        progressUpdateAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DownloadManager downloadManager = this.manager;
        // put overwrites any earlier entry: if hash 42 was added earlier with id 3 and now arrives
        // with id 4, downloadIdsByTaskId maps 42 to 4.
        downloadManager.downloadIdsByTaskId.put(new Integer(this.download.hash), new Integer(this.downloadId));
        // Keyed by the request's story id rather than by hash, so story id 7 becomes PROGRESS
        // here. CompletedAction, ErrorAction and DeletePartialFileAction later set the same entry
        // to COMPLETED or NONE.
        downloadManager.pendingRequests.put(new Long(MapsKt.getValue(downloadManager.requestsByTaskId, new Integer(this.download.hash)).getStoryId()), DownloadState.PROGRESS);
        MutableStateFlow stateFlow = (MutableStateFlow) MapsKt.getValue(downloadManager.flowsByKey, new Integer(this.download.hash));
        VideoDownloadRequest videoDownloadRequest = MapsKt.getValue(downloadManager.requestsByTaskId, new Integer(this.download.hash));
        DownloadAdded downloadAdded = new DownloadAdded(this.downloadId, this.progressPercent, videoDownloadRequest);
        stateFlow.getClass();
        stateFlow.setValue(downloadAdded);
        return Unit.INSTANCE;
    }
}
