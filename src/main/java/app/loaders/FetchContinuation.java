/*
 * On resume, stores the result, sets label's sign bit and re-enters AuthIdUseCase.execute with
 * null and this object.
 */
package app.loaders;

public final class FetchContinuation extends li.c {
    public Object result;
    public final AuthIdUseCase owner;
    public int label;

    public FetchContinuation(AuthIdUseCase authIdUseCase, li.c continuation) {
        super(continuation);
        this.owner = authIdUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
