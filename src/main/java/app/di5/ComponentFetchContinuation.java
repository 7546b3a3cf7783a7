/*
 * Frame for EpaperViewModel.downloadImage that keeps an image request, three strings and two ints
 * across suspensions. On resume it saves the result and sets the sign bit of state. It then calls
 * the static downloadImage with the owner, nulls or zeros for every other argument, and itself.
 */
package app.di5;

import app.media.ImageRequest;

import coroutineimpl.ContinuationImpl;

public final class ComponentFetchContinuation extends ContinuationImpl {
    public final EpaperViewModel owner;
    public ImageRequest request;
    public String url;
    public String title;
    public String subtitle;
    public int pageSize;
    public int page;
    public int state;
    public Object result;

    public ComponentFetchContinuation(EpaperViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        Object result1 = EpaperViewModel.downloadImage(owner, null, 0, null, 0, null, null, null, this);
        return result1;
    }
}
