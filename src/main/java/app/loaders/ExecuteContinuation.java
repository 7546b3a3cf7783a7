/*
 * Holds resume state for MembershipStatusTextUseCase.execute. invokeSuspend stores the resumed
 * result, sets the sign bit of label and calls execute again with a null first argument and this
 * object.
 */
package app.loaders;

public final class ExecuteContinuation extends li.c {
    public String action;
    public StringBuilder builder;
    public Object result;
    public final MembershipStatusTextUseCase owner;
    public int label;

    public ExecuteContinuation(MembershipStatusTextUseCase membershipStatusTextUseCase, li.c continuation) {
        super(continuation);
        this.owner = membershipStatusTextUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
