/*
 * Coroutine body that publishes a PausedEvent for one download onto its state flow in
 * DownloadManager. The download's hash keys both the flow in flowsByKey and the
 * VideoDownloadRequest in requestsByTaskId, so both maps must already hold that hash. It leaves
 * pendingRequests and the current task untouched.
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

public final class ClearAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileRequestOptions download;
    public final int downloadId;
    public final DownloadManager manager;

    public ClearAction(DownloadManager downloadManager, FileRequestOptions fileRequestOptions, int i, Continuation continuation) {
        super(2, continuation);
        this.manager = downloadManager;
        this.download = fileRequestOptions;
        this.downloadId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearAction(this.manager, this.download, this.downloadId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and runs its body at once, and
        // because the body never suspends, Unit is returned directly.
        ClearAction clearAction = (ClearAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, before any state is touched.
        ResultKt.throwOnFailure(obj);
        DownloadManager downloadManager = this.manager;
        // MapsKt.getValue throws NoSuchElementException when the hash is missing instead of
        // returning null.
        MutableStateFlow stateFlow = (MutableStateFlow) MapsKt.getValue(downloadManager.flowsByKey, new Integer(this.download.hash));
        PausedEvent pausedEvent = new PausedEvent(this.downloadId, MapsKt.getValue(downloadManager.requestsByTaskId, new Integer(this.download.hash)));
        stateFlow.getClass();
        stateFlow.setValue(pausedEvent);
        return Unit.INSTANCE;
    }
}
