/*
 * Frame for EpaperViewModel.saveImageToGallery that carries an image request and a token string
 * between suspensions. Each resume stores the result, sets the high bit of state and calls
 * saveImageToGallery with four nulls and itself.
 */
package app.di5;

import app.media.ImageRequest;

import coroutineimpl.ContinuationImpl;

public final class ComponentLoadContinuation extends ContinuationImpl {
    public final EpaperViewModel owner;
    public ImageRequest request;
    public String token;
    public int state;
    public Object result;

    public ComponentLoadContinuation(EpaperViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        return owner.saveImageToGallery(null, null, null, null, this);
    }
}
