/*
 * Holds the state of a suspended LoginDataSource.login call. On resumption it stores the result,
 * sets the label's sign bit as a resumption flag, and calls login again with itself.
 */
package app.login.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LoginDataSource this$0;

    public SignupContinuation(LoginDataSource this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.login(null, this);
    }
}
