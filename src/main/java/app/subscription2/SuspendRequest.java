/*
 * Continuation for SubscriptionRepository.clearSubscriptionData. Resuming stores the result in
 * data, sets the top bit of state, and calls that method again with this object.
 */
package app.subscription2;

public final class SuspendRequest extends app.async.Continuation {
    public int state;

    public final SubscriptionRepository repository;

    public Object data;

    public SuspendRequest(SubscriptionRepository repository, app.async.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        this.state |= Integer.MIN_VALUE;
        return this.repository.clearSubscriptionData(this);
    }
}
