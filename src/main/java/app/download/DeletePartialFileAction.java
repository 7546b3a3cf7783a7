/*
 * Coroutine body for a cancelled download. It marks the request's story NONE in pendingRequests,
 * removes the target file only if that file is empty, publishes a DownloadCanceled on the
 * download's state flow and clears the current task. Both lookups by hash use MapsKt.getValue and
 * throw if the hash is absent.
 */
package app.download;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import download.FileRequestOptions;
import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import videofeed.items.DownloadState;

public final class DeletePartialFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileRequestOptions download;
    public final int downloadId;
    public final DownloadManager manager;

    public DeletePartialFileAction(DownloadManager downloadManager, FileRequestOptions fileRequestOptions, int i, Continuation continuation) {
        super(2, continuation);
        this.manager = downloadManager;
        this.download = fileRequestOptions;
        this.downloadId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeletePartialFileAction(this.manager, this.download, this.downloadId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeletePartialFileAction deletePartialFileAction = (DeletePartialFileAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        deletePartialFileAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DownloadManager downloadManager = this.manager;
        downloadManager.pendingRequests.put(new Long(MapsKt.getValue(downloadManager.requestsByTaskId, new Integer(this.download.hash)).getStoryId()), DownloadState.NONE);
        File file = new File(this.download.getFilePath());
        // Only zero-length files are deleted, so a partly written file that holds data stays on
        // disk. File.length() also returns 0 for a missing path, and in that case delete() simply
        // returns false.
        if (file.length() == 0) {
            file.delete();
        }
        MutableStateFlow stateFlow = (MutableStateFlow) MapsKt.getValue(downloadManager.flowsByKey, new Integer(this.download.hash));
        // taskQueue.isEmpty() is evaluated before resetCurrentTask below, so the event reflects
        // the queue at the time of the cancel.
        DownloadCanceled downloadCanceled = new DownloadCanceled(this.downloadId, downloadManager.taskQueue.isEmpty(), MapsKt.getValue(downloadManager.requestsByTaskId, new Integer(this.download.hash)));
        stateFlow.getClass();
        stateFlow.setValue(downloadCanceled);
        downloadManager.resetCurrentTask();
        return Unit.INSTANCE;
    }
}
