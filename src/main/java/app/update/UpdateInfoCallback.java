/*
 * Completes the inherited TaskCompletionSource from a result Bundle after the superclass handles
 * it. An error.code of 0 sets a null result. Any other code fails the source with an
 * UpdateException carrying that code; a missing key reads as -2 and also fails.
 */
package app.update;

import android.os.Bundle;

import servicebridge.TagLogger;

import com.google.android.gms.tasks.TaskCompletionSource;

import updateerrors.UpdateException;

public final class UpdateInfoCallback extends BaseRecyclerViewHolder {
    @Override
    public final void onResult(Bundle bundle) {
        super.onResult(bundle);
        if (bundle.getInt("error.code", -2) != 0) {
            completionSource.setException(new UpdateException(bundle.getInt("error.code", -2)));
        } else {
            completionSource.setResult(null);
        }
    }

    public UpdateInfoCallback(Analytics2 analytics2, TagLogger logger, TaskCompletionSource source) {
        super(analytics2, logger, source);
    }
}
