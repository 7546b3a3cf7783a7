/*
 * Coroutine body for a progress callback. It looks up the download's state flow and request by
 * hash and sets a DownloadInProgress carrying the id, percent and bytes downloaded. It leaves
 * pendingRequests and the current task as they are, so the download stays active.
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

public final class ProgressAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long bytesDownloaded;
    public final FileRequestOptions download;
    public final int downloadId;
    public final DownloadManager manager;
    public final int percent;

    public ProgressAction(DownloadManager downloadManager, FileRequestOptions fileRequestOptions, int i, int i2, long bytesDownloaded, Continuation continuation) {
        super(2, continuation);
        this.manager = downloadManager;
        this.download = fileRequestOptions;
        this.downloadId = i;
        this.percent = i2;
        this.bytesDownloaded = bytesDownloaded;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressAction(this.manager, this.download, this.downloadId, this.percent, this.bytesDownloaded, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh copy for the given continuation and runs it immediately, and because the
        // body never suspends, Unit comes back directly.
        ProgressAction progressAction = (ProgressAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        progressAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DownloadManager downloadManager = this.manager;
        // MapsKt.getValue throws NoSuchElementException if the hash has no flow, so progress must
        // not arrive before the flow is registered.
        MutableStateFlow stateFlow = (MutableStateFlow) MapsKt.getValue(downloadManager.flowsByKey, new Integer(this.download.hash));
        DownloadInProgress downloadInProgress = new DownloadInProgress(this.downloadId, this.percent, this.bytesDownloaded, MapsKt.getValue(downloadManager.requestsByTaskId, new Integer(this.download.hash)));
        stateFlow.getClass();
        // A MutableStateFlow keeps only its latest value, so a new progress event replaces the
        // previous one and a slow collector may skip intermediate percentages.
        stateFlow.setValue(downloadInProgress);
        return Unit.INSTANCE;
    }
}
