package imagestory;

public final class NetworkFetchContinuation extends li.c {

    public final ImageStoryNetworkResource owner;
    public Object result;
    public int state;

    public NetworkFetchContinuation(ImageStoryNetworkResource owner, li.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state before re-entering fetchFromNetwork with this object as the
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchFromNetwork(this);
    }
}
