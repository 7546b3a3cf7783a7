package imagestory;

/**
 * Resume point for ImageStoryNetworkResource's suspending fetchFromNetwork call.
 */
public final class NetworkFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ImageStoryNetworkResource owner;
    public Object result;
    public int state;

    public NetworkFetchContinuation(ImageStoryNetworkResource owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resumed value and sets the sign bit of state, then calls fetchFromNetwork
        // with this object so it can read both.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchFromNetwork(this);
    }
}
