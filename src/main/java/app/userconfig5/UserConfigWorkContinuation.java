/*
 * Suspension frame for UpdateUserConfigWorker.executeWork, which takes only this frame: on resume
 * it stores the delivered value in result, flags resumeLabel and re-enters executeWork so it
 * continues from the saved point.
 */
package app.userconfig5;

import com.valbeto.libraries.core.userConfig.work.UpdateUserConfigWorker;

public final class UserConfigWorkContinuation extends li.c {
    public Object result;
    public int resumeLabel;
    public final UpdateUserConfigWorker worker;

    public UserConfigWorkContinuation(UpdateUserConfigWorker worker, li.c continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the callee that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.worker.executeWork(this);
    }
}
