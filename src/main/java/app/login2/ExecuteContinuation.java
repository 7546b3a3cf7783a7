/*
 * Suspension frame for LoginStatusUseCase.execute: task keeps a use-case reference across the
 * suspension, and on resume the frame stores the delivered value and calls execute again with null
 * and this frame.
 */
package app.login2;

public final class ExecuteContinuation extends li.c {
    public LoginStatusUseCase task;
    public Object result;
    public int resumeLabel;
    public final LoginStatusUseCase owner;

    public ExecuteContinuation(LoginStatusUseCase owner, li.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the callee that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
