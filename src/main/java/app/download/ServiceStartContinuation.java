/*
 * Holds the suspended state of the static VideoDownloadService.collectDownloadRequests for one
 * service instance.
 */
package app.download;

import com.valbeto.features.videofeed.common.data.repository.VideoDownloadService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStartContinuation extends ContinuationImpl {
    public final VideoDownloadService service;
    public int labelBits;
    public Object result;

    public ServiceStartContinuation(VideoDownloadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of labelBits is set while the low bits are kept, and then
        // collectDownloadRequests is re-entered with the service, a null second argument and this
        // continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return VideoDownloadService.collectDownloadRequests(this.service, null, this);
    }
}
