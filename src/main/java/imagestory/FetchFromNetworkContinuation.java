package imagestory;

/**
 * Resume point for the owner's suspending fetchFromNetwork call.
 */
public final class FetchFromNetworkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final NetworkResource this$0;
    public Object result;
    public int state;

    public FetchFromNetworkContinuation(NetworkResource owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Saving result and marking the sign bit of state before re-entering fetchFromNetwork with
        // this object hands that call the resumed value.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.fetchFromNetwork(this);
    }
}
