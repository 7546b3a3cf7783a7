/*
 * Continuation for ShowBanner.logout. Resuming stores the value in result, sets the top bit of
 * state, and calls logout again with this same object.
 */
package app.coroutine;

import app.analytics.bridge.ShowBanner;

import app.async.Continuation;

public final class SuspendCall extends Continuation {
    public Object result;
    public final ShowBanner owner;
    public int state;

    public SuspendCall(ShowBanner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.logout(this);
    }
}
