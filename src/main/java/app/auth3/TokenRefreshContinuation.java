package app.auth3;

// Continuation for token refresh operation
public final class TokenRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Storage for the result
    public Object result;
    // Current state of execution
    public int label;
    // Reference to the token manager
    public final PayTokenProviderImpl manager;

    /**
     * Continuation that re-enters fetchPayToken when a suspended call in it resumes.
     */
    public TokenRefreshContinuation(PayTokenProviderImpl manager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    // Function to invoke suspension with state
    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result
        this.result = obj;
        // Update state to include suspension
        this.label = this.label | Integer.MIN_VALUE;
        // Invoke the manager's method
        return this.manager.fetchPayToken(this);
    }
}
