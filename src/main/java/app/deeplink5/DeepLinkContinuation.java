package app.deeplink5;

import android.net.Uri;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for resolve; the uri being resolved is kept across the suspension.
 */
public final class DeepLinkContinuation extends ContinuationImpl {
    public Uri uri;
    public Object result;
    public int label;
    public final WebUrlServerApiDeepLinkProcessor owner;

    public DeepLinkContinuation(WebUrlServerApiDeepLinkProcessor webUrlServerApiDeepLinkProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = webUrlServerApiDeepLinkProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption; the saved uri is passed back, as resolve takes a
        // non-null uri.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(this.uri, this);
    }
}
