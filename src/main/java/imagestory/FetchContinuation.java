package imagestory;

/**
 * Resume point for the owner's suspending unbookmarkStory call.
 */
public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ImageStoryNetworkResource this$0;
    public Object result;
    public int state;

    public FetchContinuation(ImageStoryNetworkResource owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Saving result and setting the sign bit of state before re-entering unbookmarkStory with
        // this object lets that call read the resumed value.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.unbookmarkStory(this);
    }
}
